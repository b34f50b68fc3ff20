/*
 * A user screen with the menu bar and the title title_task, and nothing more.
 */
package com.evrabex.game.user.task;

import com.evrabex.game.user.show.UserView;
import com.umpay.demo.R;

public class TaskView extends UserView {

    public TaskView() {
        super(R.string.title_task, true);
    }

}
