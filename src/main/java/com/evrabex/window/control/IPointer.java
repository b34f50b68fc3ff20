package com.evrabex.window.control;

/** Takes pointer events handed on by its holder: lists and layouts inside a PopBox. */
public interface IPointer {

    void pointerPressed(int x, int y);

    void pointerReleased(int x, int y);

    void pointerDragged(int x, int y);
}
