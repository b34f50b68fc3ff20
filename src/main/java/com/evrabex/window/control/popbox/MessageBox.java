package com.evrabex.window.control.popbox;


public class MessageBox extends PopBox {

    public MessageBox() {
    }

    public void init(BoxDraw content) {}

    public void init(BoxDraw content, byte style) {}

    public void init(String text, byte style, int color) {}

    public void initQuery(String text) {}

    public void initTip(String text) {}

    public void setTitleIcon(int drawableId) {}

}
