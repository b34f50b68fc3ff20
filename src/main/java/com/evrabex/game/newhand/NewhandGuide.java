package com.evrabex.game.newhand;

import com.evrabex.common.IEventCallback;

public class NewhandGuide {

    private static NewhandGuide instance;

    public static NewhandGuide getInstance() {
        if (instance == null) {
            instance = new NewhandGuide();
        }
        return instance;
    }

    public boolean isGuiding() { return false; }

    public boolean isGuideOver() { return false; }

    public int getCurGuideTaskIndex() { return 0; }

    public int getGuideStep() { return 0; }

    public boolean isGuideTaskFinish() { return false; }

    public void setEventCallback(IEventCallback cb) {}

    public void nextStep() {}

}
