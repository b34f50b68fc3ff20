/*
 * Strips line breaks from each EditText that is a direct child of the game's layout. It keeps no
 * state, so each checkChange call scans the children again, and the shared instance is made on
 * first use.
 */
package com.evrabex.tool;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import j2ab.android.appstar.J2ABMIDletActivity;

/** Keeps the edit boxes over the game view on one line: a typed line break is taken out again. */
public class EditTextChangeCheck {

    private static EditTextChangeCheck instance;

    public static EditTextChangeCheck getInstance() {
        if (instance == null) {
            instance = new EditTextChangeCheck();
        }
        return instance;
    }

    public void checkChange() {
        FrameLayout layout = J2ABMIDletActivity.layout;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            if (v instanceof EditText) {
                EditText edit = (EditText) v;
                String text = edit.getText().toString();
                if (text.indexOf('\n') >= 0) {
                    // For example, "ab\ncd" becomes "abcd" and the cursor is placed after d.
                    edit.setText(text.replace("\n", ""));
                    edit.setSelection(edit.getText().length());
                }
            }
        }
    }

}
