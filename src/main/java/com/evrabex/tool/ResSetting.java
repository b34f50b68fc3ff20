package com.evrabex.tool;


public class ResSetting {

    public static ResSetting getInstance() { return null; }

    public int getPerformance() { return 0; }

    public void setPerformance(byte level) {}

    public void writePerformance() {}

    public void readAccount() {}

    public String getFristAccount() { return null; }

}
