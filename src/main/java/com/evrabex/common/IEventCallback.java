/*
 * Receives an EventResult together with the object that raised it.
 */
package com.evrabex.common;


public interface IEventCallback {

    void eventCallback(EventResult result, Object sender);
}
