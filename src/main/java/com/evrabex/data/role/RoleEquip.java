/*
 * Holds a role's equipment keys; the array stays null until a reader assigns it.
 */
package com.evrabex.data.role;


public class RoleEquip {

    public int[] keys;
}
