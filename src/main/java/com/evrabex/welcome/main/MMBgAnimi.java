package com.evrabex.welcome.main;

import com.evrabex.common.IEventCallback;
import javax.microedition.lcdui.Graphics;

public class MMBgAnimi {

    public MMBgAnimi() {
    }

    public void setIEventCallback(IEventCallback cb) {}

    public void doing() {}

    public void draw(Graphics g) {}

    public void destroy() {}

}
