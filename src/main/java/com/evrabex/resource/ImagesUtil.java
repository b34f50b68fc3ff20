package com.evrabex.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImagesUtil {

    public static Image imgChatButton;
    public static Image createImage(int drawableId) { return null; }

    public static Image createImage(String dir, String name) { return null; }

    public static void drawChatBtn(Graphics g) {}

    public static void drawRoleLevel(Graphics g, int level, int x, int y) {}

    public static void drawVipLevel(Graphics g, int x, int y, int vipLevel, boolean isVip, float sx, float sy) {}

}
