package com.evrabex.window;


public class ActivityController {

    public Activity getCurrent() { return null; }

}
