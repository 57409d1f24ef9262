package com.my.target;

import android.support.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The default request's address and the parameters sent with every request.
 */
public final class AdConfig
{
  @NonNull
  private final String url;
  /**
   * Insertion order is kept, so parameters are appended to every request in the order they were
   * put.
   */
  @NonNull
  private final Map<String, String> settings = new LinkedHashMap<>();

  @NonNull
  public static AdConfig newConfig(@NonNull String url)
  {
    return new AdConfig(url);
  }

  private AdConfig(@NonNull String url)
  {
    this.url = url;
  }

  @NonNull
  public String getUrl()
  {
    return url;
  }

  /**
   * The request parameters, which the caller may fill.
   */
  @NonNull
  public Map<String, String> getSettings()
  {
    return settings;
  }
}
