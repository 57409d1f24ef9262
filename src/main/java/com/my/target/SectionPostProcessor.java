/*
 * Prepares the banners of a SectionF result in place and returns that same object; getInstance
 * builds a new processor on each call.
 */
package com.my.target;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.sections.SectionF;

import java.util.Iterator;

public final class SectionPostProcessor
  extends SectionProcessor<SectionF>
{
  @NonNull
  public static SectionPostProcessor getInstance()
  {
    return new SectionPostProcessor();
  }

  private SectionPostProcessor() {}

  @Nullable
  @Override
  public final AdResult process(@NonNull AdResult adResult, @NonNull AdConfig adConfig, @NonNull Context context)
  {
    // The cast assumes the incoming result is a SectionF; any other type throws
    // ClassCastException.
    SectionF section = (SectionF)adResult;
    Iterator<Banner> itemIterator = section.getItems().iterator();
    while (itemIterator.hasNext())
    {
      // prepare is called once per banner in list order on each process call.
      itemIterator.next().prepare();
    }
    return section;
  }
}
