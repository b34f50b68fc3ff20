/*
 * A single shared settings object. The performance level is read in the constructor, but the
 * account is read only by readAccount, so getFristAccount returns its initial empty value until
 * readAccount or writeAccount runs.
 */
package com.evrabex.tool;

import android.content.Context;
import android.content.SharedPreferences;
import j2ab.android.appstar.J2ABMIDletActivity;

/** Settings kept in SharedPreferences: the performance level (0 = not chosen yet) and the last account. */
public class ResSetting {

    private static ResSetting instance;

    private byte performance;
    private String fristAccount = "";

    ResSetting() {
        // The level is stored as an int and narrowed to a byte here.
        performance = (byte) prefs().getInt("performance", 0);
    }

    public static ResSetting getInstance() {
        if (instance == null) {
            instance = new ResSetting();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return J2ABMIDletActivity.DEFAULT_ACTIVITY.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public int getPerformance() {
        return performance;
    }

    /**
     * Changes only the value in memory; writePerformance stores it.
     */
    public void setPerformance(byte level) {
        performance = level;
    }

    public void writePerformance() {
        prefs().edit().putInt("performance", performance).commit();
    }

    public void readAccount() {
        fristAccount = prefs().getString("account", "");
    }

    public String getFristAccount() {
        return fristAccount;
    }

    /**
     * The name is saved first and then the value in memory is updated.
     */
    public void writeAccount(String name) {
        prefs().edit().putString("account", name).commit();
        fristAccount = name;
    }

}
