package com.evrabex.game.user.item;

import com.evrabex.window.Activity;

public class RoleBags extends Activity {

    public RoleBags() {
    }

}
