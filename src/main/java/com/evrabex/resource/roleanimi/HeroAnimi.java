package com.evrabex.resource.roleanimi;


public class HeroAnimi extends RoleAnimi {

}
