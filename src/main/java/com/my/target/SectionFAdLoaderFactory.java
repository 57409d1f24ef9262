/*
 * Builds loaders for SectionF results that either run the base loader's default request or, when
 * ad services are given, load from those services, and that end the load with an "ad loading
 * timeout" error if the timer fires first. The static factories choose the services list: null, a
 * new one-element list, or the caller's list. startLoading schedules the timeout before
 * delegating, and finishLoading cancels it before delegating, so a timeout and a normal finish
 * both pass through the cancel. LoaderSettings supplies the SectionF parser and
 * SectionPostProcessor, which prepares the section's banners.
 */
package com.my.target;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.my.target.core.models.sections.SectionF;

import java.util.ArrayList;
import java.util.List;

public final class SectionFAdLoaderFactory extends AdLoader<SectionF>
{
  @Nullable
  private final List<AdService> adServices;
  @Nullable
  private Runnable timeoutTask;
  @NonNull
  private final TaskScheduler loadingTimer;

  @NonNull
  public static AdLoader<SectionF> newFactory(@NonNull AdConfig adConfig, int loadingTimeoutSeconds)
  {
    return new SectionFAdLoaderFactory(adConfig, loadingTimeoutSeconds);
  }

  @NonNull
  public static AdLoader<SectionF> newFactoryForAdService(@NonNull AdService adService,
      @NonNull AdConfig adConfig, int loadingTimeoutSeconds)
  {
    // A single service is wrapped in a new list so it takes the same path as several services.
    List<AdService> adServices = new ArrayList<>();
    adServices.add(adService);
    return new SectionFAdLoaderFactory(adServices, adConfig, loadingTimeoutSeconds);
  }

  @NonNull
  public static AdLoader<SectionF> newFactoryForAdServices(@NonNull List<AdService> adServices,
      @NonNull AdConfig adConfig, int loadingTimeoutSeconds)
  {
    return new SectionFAdLoaderFactory(adServices, adConfig, loadingTimeoutSeconds);
  }

  private SectionFAdLoaderFactory(@NonNull AdConfig adConfig, int loadingTimeoutSeconds)
  {
    this(null, adConfig, loadingTimeoutSeconds);
  }

  private SectionFAdLoaderFactory(@Nullable List<AdService> adServices, @NonNull AdConfig adConfig,
      int loadingTimeoutSeconds)
  {
    super(new LoaderSettings(), adConfig);
    this.adServices = adServices;
    // Seconds are multiplied by 1000 for the timer, so a 10-second timeout becomes 10000.
    loadingTimer = TaskScheduler.create(loadingTimeoutSeconds * 1000);
  }

  @NonNull
  @Override
  public final AdLoader<SectionF> startLoading(@NonNull Context context)
  {
    if (timeoutTask == null)
    {
      // Stops the timer and fails the load once the timeout has elapsed
      timeoutTask = new Runnable()
      {
        @Override
        public final void run()
        {
          loadingTimer.cancel(timeoutTask);
          // Goes through this class's finishLoading override with a null section.
          finishLoading(null, "ad loading timeout");
        }
      };
    }
    // Armed before the base load begins, so the timeout counts from the start of the load.
    loadingTimer.schedule(timeoutTask);
    return super.startLoading(context);
  }

  @Override
  protected final void finishLoading(@Nullable SectionF section, @Nullable String error)
  {
    // A load that finishes first stops the timer, so no timeout stays pending after it.
    loadingTimer.cancel(timeoutTask);
    super.finishLoading(section, error);
  }

  @Nullable
  @Override
  protected final AdResult createSection(@NonNull Context context)
  {
    // With explicit ad services, load from them instead of the default request
    if (adServices != null)
    {
      return processResult(loadFromServices(adServices, null, adConfig.getSettings(),
          SectionSettings.createDefault(), context), context);
    }
    return super.createSection(context);
  }

  public interface LoaderConfig extends LoaderConfigContract {}

  private static final class LoaderSettings
      implements LoaderSettingsContract<SectionF>
  {
    private LoaderSettings() {}

    @NonNull
    @Override
    public final InstanceProvider createSettings()
    {
      return InstanceProvider.getInstance();
    }

    @NonNull
    @Override
    public final SectionParser<SectionF> createParser()
    {
      return SectionFParserFactory.newParser();
    }

    @Nullable
    @Override
    public final SectionProcessor<SectionF> createProcessor()
    {
      return SectionPostProcessor.getInstance();
    }

    @Override
    public final boolean isReusable()
    {
      return true;
    }
  }
}
