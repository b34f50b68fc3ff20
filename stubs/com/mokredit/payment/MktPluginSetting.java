package com.mokredit.payment;

import java.io.Serializable;

public class MktPluginSetting implements Serializable {

    public MktPluginSetting(String url) {
    }

}
