package com.evrabex.common;

import com.evrabex.resource.roleanimi.HeroAnimiPosUpdate;
import java.util.ArrayList;

/** Runs queued jobs one frame at a time; a job is dropped once it reports it is done. */
public class DoingManager {

    private static DoingManager instance;
    private ArrayList<HeroAnimiPosUpdate> tasks = new ArrayList<HeroAnimiPosUpdate>();

    public static DoingManager getInstance() {
        if (instance == null) {
            instance = new DoingManager();
        }
        return instance;
    }

    public void put(HeroAnimiPosUpdate task) {
        tasks.add(task);
    }

    public void doing() {
        for (int i = tasks.size() - 1; i >= 0; i--) {
            if (tasks.get(i).doing()) {
                tasks.remove(i);
            }
        }
    }

}
