package com.evrabex.game.newhand;

import com.evrabex.common.IEventCallback;

public class NewhandGuide {

    public static NewhandGuide getInstance() { return null; }

    public boolean isGuiding() { return false; }

    public boolean isGuideOver() { return false; }

    public int getCurGuideTaskIndex() { return 0; }

    public int getGuideStep() { return 0; }

    public boolean isGuideTaskFinish() { return false; }

    public void setEventCallback(IEventCallback cb) {}

    public void nextStep() {}

}
