/*
 * A screen of the welcome stage that adds nothing to Activity.
 */
package com.evrabex.welcome;

import com.evrabex.window.Activity;

public class RegisterView extends Activity {

    public RegisterView() {
    }

}
