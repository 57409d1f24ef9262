/*
 * Supplies a new instance on every call to getInstance; it holds no fields.
 */
package com.my.target;

import android.support.annotation.NonNull;

public final class InstanceProvider
{
  @NonNull
  public static InstanceProvider getInstance()
  {
    return new InstanceProvider();
  }

  private InstanceProvider() {}
}
