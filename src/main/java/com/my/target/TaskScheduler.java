package com.my.target;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

/**
 * Runs a task once on the main thread after a fixed delay.
 */
public final class TaskScheduler
{
  @NonNull
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final int delayMillis;

  @NonNull
  public static TaskScheduler create(int delayMillis)
  {
    return new TaskScheduler(delayMillis);
  }

  private TaskScheduler(int delayMillis)
  {
    this.delayMillis = delayMillis;
  }

  /**
   * Schedules the task; a pending run of the same task is replaced.
   */
  public void schedule(@NonNull Runnable task)
  {
    // Removing first keeps at most one pending run of this task, so each call restarts the delay.
    handler.removeCallbacks(task);
    handler.postDelayed(task, delayMillis);
  }

  public void cancel(@NonNull Runnable task)
  {
    // Does nothing when the task is not pending.
    handler.removeCallbacks(task);
  }
}
