package com.evrabex.window.layout;


/** Buttons: an AbsoluteLayout, usually without background. */
public class ButtonLayout extends AbsoluteLayout {

    public ButtonLayout(ILayoutBackground bg, IAbsoluteLayoutItem item) {
        super(bg, item);
    }

}
