package com.evrabex.resource;

public class Numbers {

    /** Role levels are drawn as text (ImagesUtil.drawRoleLevel), so there is nothing to load. */
    public static void loadImgRoleLevel() {
    }

}
