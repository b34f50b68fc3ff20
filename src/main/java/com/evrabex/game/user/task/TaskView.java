package com.evrabex.game.user.task;

import com.evrabex.window.Activity;

public class TaskView extends Activity {

    public TaskView() {
    }

}
