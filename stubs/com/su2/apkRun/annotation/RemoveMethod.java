// Stand-in for a build tool's annotation that marks a method to be replaced by a constant return value.
package com.su2.apkRun.annotation;

public @interface RemoveMethod {

    String returnValue();
}
