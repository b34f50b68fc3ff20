package com.su2.apkRun.annotation;


public @interface RemoveMethod {

    String returnValue();
}
