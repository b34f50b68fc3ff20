package com.evrabex.resource;

import javax.microedition.lcdui.Graphics;

public class Boxes {

    public Boxes() {
    }

    public void draw(Graphics g, byte style, int x, int y, int w, int h) {}

    public void loadBoxImg21() {}

    public void destroyBoxImg21() {}

    public void loadBoxImg26() {}

    public void destroyBoxImg26() {}

    public void loadBoxImg30() {}

    public void destroyBoxImg30() {}

    public void loadBoxImgAs() {}

    public void destroyBoxImgAs() {}

    public void loadBoxPayImg() {}

    public void destoryBoxPayImg() {}

    public void loadBoxPayBlue() {}

    public void destoryBoxPayBlue() {}

    public void loadBoxPayAlpha() {}

    public void destoryPayAlpha() {}

    public void loadBoxPop() {}

    public void destroyBoxPop() {}

    public void loadBoxPop2() {}

    public void destroyBoxPop2() {}

    public void loadBoxQ4() {}

    public void destroyBoxQ4() {}

    public void loadBoxServerBg() {}

    public void destroyBoxServerBg() {}

}
