package com.evrabex.welcome;

import com.evrabex.common.IEventCallback;
import com.evrabex.data.welcome.ServerVo;
import java.util.ArrayList;
import javax.microedition.lcdui.Graphics;

public class recommendServerList {

    public recommendServerList() {
    }

    public void setIEventCallback(IEventCallback cb) {}

    public void doing() {}

    public void draw(Graphics g) {}

    public void pointerPressed(int x, int y) {}

    public void pointerReleased(int x, int y) {}

    public void pointerDragged(int x, int y) {}

    public void resetPress() {}

    public boolean btnIsPressed() { return false; }

    public ServerVo getBtnServerVo() { return null; }

    public int getPressIndex() { return 0; }

    public ArrayList<Object> getRecommendList() { return null; }

}
