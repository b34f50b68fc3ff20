package com.evrabex.resource;


public class Numbers {

    public static void loadImgRoleLevel() {}

}
