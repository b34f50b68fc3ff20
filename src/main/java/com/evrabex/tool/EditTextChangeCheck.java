package com.evrabex.tool;


public class EditTextChangeCheck {

    private static EditTextChangeCheck instance = new EditTextChangeCheck();

    public static EditTextChangeCheck getInstance() { return instance; }

    public void checkChange() {}

}
