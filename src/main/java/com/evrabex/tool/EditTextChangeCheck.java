package com.evrabex.tool;


public class EditTextChangeCheck {

    public static EditTextChangeCheck getInstance() { return null; }

    public void checkChange() {}

}
