/*
 * A settings object with no state; createDefault returns a new one on each call.
 */
package com.my.target;

import android.support.annotation.NonNull;

public final class SectionSettings
{
  @NonNull
  public static SectionSettings createDefault()
  {
    return new SectionSettings();
  }

  private SectionSettings() {}
}
