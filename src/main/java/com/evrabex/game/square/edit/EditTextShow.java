package com.evrabex.game.square.edit;

import com.evrabex.common.Rectangle;
import javax.microedition.lcdui.Font;

public class EditTextShow {

    public Rectangle rect;
    public EditTextShow(String text, Rectangle rect, int maxLength) {
    }

    public void setBackGroundColor(int color) {}

    public void setTextColor(int color) {}

    public void setInputType(int type) {}

    public void setSingleLine() {}

    public void setHintStr(String hint, int color) {}

    public void setTextSize(Font font) {}

    public String getInputStr() { return null; }

    public void setInputStr(String s) {}

    public Rectangle getDrawRect() { return null; }

    public void setVisible(boolean v) {}

    public void pointerPressed(int x, int y) {}

    public void pointerReleased(int x, int y) {}

    public void resume() {}

    public void destroy() {}

}
