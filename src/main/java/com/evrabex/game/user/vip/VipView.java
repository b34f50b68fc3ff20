package com.evrabex.game.user.vip;

import com.evrabex.window.control.popbox.PopBox;

public class VipView extends PopBox {

    public VipView() {
    }

}
