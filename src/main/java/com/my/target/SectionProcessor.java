package com.my.target;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Prepares a loaded result before it is handed to the caller.
 */
public abstract class SectionProcessor<T extends AdResult>
{
  /**
   * A null return reaches the listener as the error "no ad".
   */
  @Nullable
  public abstract AdResult process(@NonNull AdResult adResult, @NonNull AdConfig adConfig,
      @NonNull Context context);
}
