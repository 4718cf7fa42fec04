/*
 * Bus event that carries the TaskStackBuilder prepared by ProcessDeepLinkCommand to whoever
 * launches it; it is empty until the setter is called.
 */
package com.teldelix.consumerapp.splash.helpers;

import android.app.TaskStackBuilder;

public class ProcessDeepLinkEvent {
    private TaskStackBuilder taskStackBuilder;

    public TaskStackBuilder getTaskStackBuilder() {
        return taskStackBuilder;
    }

    public void setTaskStackBuilder(TaskStackBuilder taskStackBuilder) {
        this.taskStackBuilder = taskStackBuilder;
    }

}
