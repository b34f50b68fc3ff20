package com.evrabex.welcome;

import com.evrabex.window.Activity;

public class RoleListView extends Activity {

    public RoleListView() {
    }

}
