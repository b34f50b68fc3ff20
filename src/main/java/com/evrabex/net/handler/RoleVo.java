package com.evrabex.net.handler;


public class RoleVo {

    public int id;
}
