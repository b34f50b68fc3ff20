package com.evrabex.welcome;

import com.evrabex.window.Activity;

public class CreateRoleView extends Activity {

    public CreateRoleView() {
    }

}
