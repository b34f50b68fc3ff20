// Stand-in for the mo9 payment SDK's settings object: carries the pay address to its screen.
package com.mokredit.payment;

import java.io.Serializable;

public class MktPluginSetting implements Serializable {

    private String url;

    public MktPluginSetting(String url) {
        this.url = url;
    }
}
