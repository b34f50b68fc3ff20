package com.evrabex.window.uieditor;


public class ImageModule {

    public int clipW;
    public int clipH;
}
