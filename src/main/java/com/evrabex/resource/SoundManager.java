package com.evrabex.resource;


public class SoundManager {

    public static SoundManager getInstance() { return null; }

    public void playEffect(int rawId) {}

}
