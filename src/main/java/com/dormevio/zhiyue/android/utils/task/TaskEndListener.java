/*
 * An abstract callback; the caller runs its doEnd once a background task is over.
 */
package com.dormevio.zhiyue.android.utils.task;

/**
 * Told on the UI thread when a background task has ended.
 */
public abstract class TaskEndListener {

    public abstract void doEnd();
}
