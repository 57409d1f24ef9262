/*
 * Holds one ad service's address, fixed when newService creates it; loadFromServices requests it
 * with the settings appended as a query.
 */
package com.my.target;

import android.support.annotation.NonNull;

/**
 * One ad service, requested at its address.
 */
public final class AdService
{
  @NonNull
  private final String url;

  @NonNull
  public static AdService newService(@NonNull String url)
  {
    return new AdService(url);
  }

  private AdService(@NonNull String url)
  {
    this.url = url;
  }

  @NonNull
  public String getUrl()
  {
    return url;
  }
}
