package com.evrabex.window.control.specialdraw;

import com.evrabex.resource.Strings;
import com.evrabex.resource.UIUtil;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;

/** The "uploading" overlay: the screen dimmed and a line with dots that count up. */
public class UploadPicDraw {

    public UploadPicDraw() {
    }

    public void drawUploading(Graphics g) {
        UIUtil.drawShadowFrame(g, 0, 0, 800, 480, 0, 160);
        int dots = (int) (System.currentTimeMillis() / 400 % 4);
        UIUtil.drawTraceString(g, Strings.getString(R.string.community_uploading) + "...".substring(0, dots), 0, 400,
                240, 0xffffff, 0x000000, Graphics.HCENTER | Graphics.VCENTER);
    }

    /** Drawn with shapes and text only: nothing to release. */
    public void destroy() {
    }

}
