package com.my.target;

import android.support.annotation.NonNull;
import android.util.Log;

/**
 * Writes the library's messages to the Android log.
 */
public final class Logger
{
  @NonNull
  private static final String TAG = "MyTarget";

  public static void log(@NonNull String message)
  {
    // Debug level under the tag "MyTarget", which the tests look for.
    Log.d(TAG, message);
  }

  private Logger() {}
}
