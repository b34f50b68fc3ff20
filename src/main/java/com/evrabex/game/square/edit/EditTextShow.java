/*
 * Wraps an Android EditText and adds it to the shared FrameLayout of the app's Activity at a pixel
 * rectangle, with the text sized from the rectangle's height. Each instance joins a static list in
 * its constructor and leaves it in destroy(), so destroy() must be called, or the view stays in
 * the layout and in the list. showFor binds each field without an owner to the first top screen it
 * is passed, then hides every field whose owner is not on top or whose setVisible flag is off.
 */
package com.evrabex.game.square.edit;

import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.evrabex.common.Rectangle;
import com.evrabex.window.Activity;

import j2ab.android.appstar.J2ABMIDletActivity;

import javax.microedition.lcdui.Font;

import java.util.ArrayList;
import java.util.List;

/**
 * An Android EditText placed over the game view at the given rectangle. It shows only while the screen that was on
 * top when it was made is on top.
 */
public class EditTextShow {

    /**
     * Every live field: the constructor adds it and destroy() removes it; showFor walks this list.
     */
    private static List<EditTextShow> shows = new ArrayList<EditTextShow>();

    public Rectangle rect;
    private EditText edit;
    /**
     * Null until the first showFor call after construction, which binds the field to the screen on
     * top at that moment.
     */
    private Activity owner;
    /**
     * The caller's own wish, kept apart from ownership so showFor can honour both.
     */
    private boolean visible = true;

    public EditTextShow(String text, Rectangle rect, int maxLength) {
        this.rect = rect;
        edit = new EditText(J2ABMIDletActivity.DEFAULT_ACTIVITY);
        edit.setText(text);
        edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        edit.setPadding(4, 0, 4, 0);
        edit.setGravity(Gravity.CENTER_VERTICAL);
        // Text height is two thirds of the box height in pixels, e.g. h 200 gives 400 / 3 = 133 px
        // by integer division.
        edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, rect.h * 2 / 3);
        // The margins place the field at an absolute position inside the FrameLayout; the
        // rectangle's numbers are used as layout pixels without scaling.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(rect.w, rect.h);
        lp.leftMargin = rect.x;
        lp.topMargin = rect.y;
        J2ABMIDletActivity.layout.addView(edit, lp);
        shows.add(this);
    }

    /** Called with the top screen after each frame, tap and back key. */
    public static void showFor(Activity top) {
        for (EditTextShow s : shows) {
            if (s.owner == null) {
                s.owner = top;
            }
            // A field is shown only when both its own flag is on and its owner is the screen
            // passed in.
            s.edit.setVisibility(s.visible && s.owner == top ? View.VISIBLE : View.GONE);
        }
    }

    public void setBackGroundColor(int color) {
        edit.setBackgroundColor(color);
    }

    public void setTextColor(int color) {
        edit.setTextColor(color);
    }

    public void setInputType(int type) {
        edit.setInputType(type);
    }

    public void setSingleLine() {
        edit.setSingleLine();
    }

    public void setHintStr(String hint, int color) {
        edit.setHint(hint);
        edit.setHintTextColor(color);
    }

    public void setTextSize(Font font) {
        edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, font.getHeight());
    }

    public String getInputStr() {
        return edit.getText().toString();
    }

    public void setInputStr(String s) {
        edit.setText(s);
    }

    public Rectangle getDrawRect() {
        return rect;
    }

    public void setVisible(boolean v) {
        visible = v;
        // Takes effect at once; the next showFor call applies the owner rule again.
        edit.setVisibility(v ? View.VISIBLE : View.GONE);
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
        // Focus, and so the soft keyboard's target, moves here only when the release lands inside
        // the field's rectangle.
        if (Rectangle.isIn(x, y, rect)) {
            edit.requestFocus();
        }
    }

    public void resume() {
        // Reorders the view inside its parent so it is drawn over its sibling views.
        edit.bringToFront();
    }

    public void destroy() {
        J2ABMIDletActivity.layout.removeView(edit);
        shows.remove(this);
    }
}
