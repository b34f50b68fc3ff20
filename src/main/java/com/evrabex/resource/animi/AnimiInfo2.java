package com.evrabex.resource.animi;

/** The menu animations' data; it is read in the same format as AnimiInfo. */
public class AnimiInfo2 extends AnimiInfo {

    public AnimiInfo2(String path) {
        super(path);
    }

}
