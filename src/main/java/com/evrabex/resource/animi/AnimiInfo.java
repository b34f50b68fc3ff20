package com.evrabex.resource.animi;


public class AnimiInfo {

    public AnimiInfo(String path) {
    }

    public AnimiInfo(int rawId) {
    }

}
