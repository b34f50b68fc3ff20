package com.evrabex.game.user.smithy;

import com.evrabex.window.Activity;

public class Smithy extends Activity {

}
