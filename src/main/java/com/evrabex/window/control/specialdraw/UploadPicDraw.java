package com.evrabex.window.control.specialdraw;

import javax.microedition.lcdui.Graphics;

public class UploadPicDraw {

    public UploadPicDraw() {
    }

    public void drawUploading(Graphics g) {}

    public void destroy() {}

}
