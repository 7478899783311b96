/*
 * Routes a click on a task row control to one of two adapter-provider handlers. Which constructor
 * overload built the listener decides the handler.
 */
package com.lib.core.ui.main;

import android.view.View;

import com.lib.core.net.entity.TaskEntity;

public final class TaskClickListener implements View.OnClickListener {
    public final int index;
    public final TaskEntity task;
    public final MainActivity activity;

    /**
     * Activity-first order sets index 1, which routes clicks to onRejectClick.
     */
    public TaskClickListener(MainActivity mainActivity, TaskEntity taskEntity) {
        this.index = 1;
        this.activity = mainActivity;
        this.task = taskEntity;
    }

    /**
     * Task-first order sets index 0, which routes clicks to onOptimizeClick.
     */
    public TaskClickListener(TaskEntity taskEntity, MainActivity mainActivity) {
        this.index = 0;
        this.task = taskEntity;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // Both handlers receive the same task, activity and clicked view. Swapping the constructor
        // argument order therefore compiles fine but silently changes which handler runs.
        switch (this.index) {
            case 0:
                MainAdapterProvider.Companion.onOptimizeClick(this.task, this.activity, view);
                return;
            default:
                MainAdapterProvider.Companion.onRejectClick(this.task, this.activity, view);
                return;
        }
    }
}
