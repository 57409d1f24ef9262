package com.my.target;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.sections.Section;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a response body, {"items": [{...}, ...]}, into a section; each parser factory only says
 * which section it makes.
 */
public abstract class SectionParser<T extends Section>
{
  /**
   * Adds the body's items to the given section, or to a new one when it is null, and returns it.
   */
  @NonNull
  public final T parse(@NonNull String body, @Nullable T section) throws JSONException
  {
    // A body without an "items" array throws before the section is created or changed, so that
    // service adds nothing.
    JSONArray items = new JSONObject(body).getJSONArray("items");
    if (section == null)
    {
      // Only the first service that parses creates the section; later ones append to it.
      section = newSection();
    }
    for (int i = 0; i < items.length(); i++)
    {
      section.addItem(Banner.newBanner(items.getJSONObject(i)));
    }
    return section;
  }

  @NonNull
  protected abstract T newSection();
}
