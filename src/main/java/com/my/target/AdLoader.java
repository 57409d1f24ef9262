package com.my.target;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.my.target.core.models.sections.Section;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads a section off the main thread and hands it, or the error, to the listener on the main
 * thread, once per load.
 */
public abstract class AdLoader<T extends Section>
{
  @NonNull
  protected final AdConfig adConfig;
  @NonNull
  private final LoaderSettingsContract<T> loaderSettings;
  @NonNull
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  @Nullable
  private OnLoad<T> onLoad;
  /**
   * Stays true after the first start, so a loader whose settings are not reusable ignores later
   * starts.
   */
  private boolean started;
  private boolean finished;

  protected AdLoader(@NonNull LoaderSettingsContract<T> loaderSettings, @NonNull AdConfig adConfig)
  {
    this.loaderSettings = loaderSettings;
    this.adConfig = adConfig;
  }

  public final void setOnLoad(@Nullable OnLoad<T> onLoad)
  {
    this.onLoad = onLoad;
  }

  /**
   * Starts a load; once a load has started, a new one starts only when the settings are reusable.
   */
  @NonNull
  public AdLoader<T> startLoading(@NonNull final Context context)
  {
    if (started && !loaderSettings.isReusable())
    {
      return this;
    }
    started = true;
    // Cleared so the new load's result can reach the listener again.
    finished = false;
    new Thread(new Runnable()
    {
      @Override
      public final void run()
      {
        // The network work runs on this new thread, and only the delivery is posted back to the
        // main thread.
        final AdResult result = createSection(context);
        mainHandler.post(new Runnable()
        {
          @SuppressWarnings("unchecked")
          @Override
          public final void run()
          {
            // A null result is reported as the error "no ad"; a non-null one goes out with no
            // error.
            finishLoading((T)result, result == null ? "no ad" : null);
          }
        });
      }
    }).start();
    return this;
  }

  /**
   * The default request: the config's own address.
   */
  @Nullable
  protected AdResult createSection(@NonNull Context context)
  {
    List<AdService> adServices = new ArrayList<>();
    adServices.add(AdService.newService(adConfig.getUrl()));
    return processResult(loadFromServices(adServices, null, adConfig.getSettings(),
        SectionSettings.createDefault(), context), context);
  }

  /**
   * Requests each service in order and parses every usable body into one section, a new one when
   * the given section is null. Returns null when no service gave a section.
   */
  @Nullable
  protected final T loadFromServices(@NonNull List<AdService> adServices, @Nullable T section,
      @NonNull Map<String, String> settings, @NonNull SectionSettings sectionSettings,
      @NonNull Context context)
  {
    SectionParser<T> parser = loaderSettings.createParser();
    for (AdService adService : adServices)
    {
      String url = adService.getUrl();
      try
      {
        // Each body's items are appended to the section built from earlier services, so item order
        // follows the service list.
        section = parser.parse(request(url, settings), section);
      }
      catch (IOException | JSONException e)
      {
        // A failing service is logged and skipped, and the section keeps what earlier services
        // added.
        Logger.log("cannot load section from " + url + ": " + e);
      }
    }
    return section;
  }

  @Nullable
  protected final AdResult processResult(@Nullable AdResult result, @NonNull Context context)
  {
    SectionProcessor<T> processor = loaderSettings.createProcessor();
    // With nothing loaded, or with no processor, the result goes out unprocessed.
    if (result == null || processor == null)
    {
      return result;
    }
    return processor.process(result, adConfig, context);
  }

  /**
   * Hands the section or the error to the listener; a load that has finished drops later calls.
   * Runs on the main thread.
   */
  protected void finishLoading(@Nullable T section, @Nullable String error)
  {
    if (finished)
    {
      return;
    }
    // Set before the listener runs, so a call made from inside the listener is dropped too.
    finished = true;
    if (onLoad != null)
    {
      onLoad.onLoad(section, error);
    }
  }

  @NonNull
  private static String request(@NonNull String url, @NonNull Map<String, String> settings)
      throws IOException
  {
    // Parameters extend an existing query with "&" or start one with "?"; "/s" with slot "7 8"
    // becomes "/s?slot=7+8".
    String separator = url.contains("?") ? "&" : "?";
    for (Map.Entry<String, String> setting : settings.entrySet())
    {
      url += separator + URLEncoder.encode(setting.getKey(), "UTF-8") + "="
          + URLEncoder.encode(setting.getValue(), "UTF-8");
      separator = "&";
    }
    HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
    try
    {
      int status = connection.getResponseCode();
      // Any status but 200 fails this service without reading its body.
      if (status != HttpURLConnection.HTTP_OK)
      {
        throw new IOException("status " + status);
      }
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      for (int read; (read = in.read(buffer)) != -1; )
      {
        body.write(buffer, 0, read);
      }
      // The body is always decoded as UTF-8, whatever charset the response declares.
      return body.toString("UTF-8");
    }
    finally
    {
      // Runs on every path, including the status error.
      connection.disconnect();
    }
  }

  /**
   * Gets the result of a load: the section, or null and the error.
   */
  public interface OnLoad<T extends Section>
  {
    void onLoad(@Nullable T section, @Nullable String error);
  }
}
