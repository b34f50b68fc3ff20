/*
 * Holds one static flag, isUploading, shared by every class that reads it.
 */
package com.evrabex.game.user.item.avatar;


public class SelfRoleInfoDetail {

    public static boolean isUploading;
}
