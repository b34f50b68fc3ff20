/*
 * An event code with an optional int value; the one-argument constructor leaves value at 0.
 */
package com.evrabex.common;


public class EventResult {

    public int event;
    public int value;
    public EventResult(int event) {
        this.event = event;
    }

    public EventResult(int event, int value) {
        this.event = event;
        this.value = value;
    }

}
