package com.evrabex.resource.animi;


public class AnimiInfo2 extends AnimiInfo {

    public AnimiInfo2(String path) {
        super(path);
    }

}
