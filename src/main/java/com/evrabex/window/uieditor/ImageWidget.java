package com.evrabex.window.uieditor;


public class ImageWidget {

    public ImageModule module;
    public int x;
    public int y;
}
