package com.evrabex.data.duplicate.data;


public class PassData {

    public int id;
    public boolean[] unlock;
}
