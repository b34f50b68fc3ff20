/*
 * Slides the menu buttons vertically through a fixed set of states that doing() moves one step per
 * tick. setCanStart starts the entry and setClose starts the exit. Presses are allowed only in the
 * settled state, and the callback gets event 0 when the exit ends.
 */
package com.evrabex.welcome.main;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;

/** Brings the buttons in from below and takes them out again; event 0 once they are out. */
public class MenuAnimi {

    /**
     * The states only move forward in the order WAIT or IN, then SHOW, then OUT, then CLOSED,
     * except that setCanStart sets IN again.
     */
    private static final byte STATE_WAIT = 0, STATE_IN = 1, STATE_SHOW = 2, STATE_OUT = 3, STATE_CLOSED = 4;
    /**
     * A 120-pixel offset at 30 per tick takes 4 ticks to come in and 4 to go out.
     */
    private static final int OFFSET = 120, STEP = 30;
    private byte state = STATE_WAIT;
    private int updateY = OFFSET;
    private IEventCallback eventCallback;

    public MenuAnimi() {
    }

    public void setIEventCallback(IEventCallback cb) {
        eventCallback = cb;
    }

    public void setCanStart() {
        state = STATE_IN;
        updateY = OFFSET;
    }

    public void setClose() {
        // A call in OUT or CLOSED does nothing, so the end event fires once. If called in WAIT,
        // the offset is already 120, so the next tick closes at once.
        if (state < STATE_OUT) {
            state = STATE_OUT;
        }
    }

    public boolean canPress() {
        return state == STATE_SHOW;
    }

    public int getUpdateY() {
        return updateY;
    }

    public void doing() {
        if (state == STATE_IN) {
            updateY -= STEP;
            if (updateY <= 0) {
                updateY = 0;
                state = STATE_SHOW;
            }
        } else if (state == STATE_OUT) {
            updateY += STEP;
            if (updateY >= OFFSET) {
                updateY = OFFSET;
                state = STATE_CLOSED;
                if (eventCallback != null) {
                    eventCallback.eventCallback(new EventResult(0), this);
                }
            }
        }
    }

}
