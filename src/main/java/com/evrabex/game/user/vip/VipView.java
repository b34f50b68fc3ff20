package com.evrabex.game.user.vip;

import com.evrabex.data.role.HeroData;
import com.evrabex.resource.Strings;
import com.evrabex.window.control.popbox.MessageBox;
import com.umpay.demo.R;

/** The hero's VIP level in a box with OK. */
public class VipView extends MessageBox {

    public VipView() {
        initTip(Strings.format(R.string.vip_tip, HeroData.getInstance().vipLevel));
    }

}
