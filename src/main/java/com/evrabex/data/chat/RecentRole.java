package com.evrabex.data.chat;


public class RecentRole {

    public RecentRole(int id, String name) {
    }

}
