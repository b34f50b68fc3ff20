package com.evrabex.resource.roleanimi;


public class RoleAnimi {

    public boolean isDownloaded() { return false; }

}
