/*
 * Builds the processor that prepares every item of a loaded SectionG in order, so each Banner
 * reads its title and url; each getInstance call makes a new instance.
 */
package com.my.target;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.sections.SectionG;

public final class SectionGProcessorFactory
{
  /**
   * The SectionG processor: prepares every item in order, as SectionPostProcessor does for SectionF.
   */
  @NonNull
  public static SectionProcessor<SectionG> getInstance()
  {
    return new SectionProcessor<SectionG>()
    {
      @Nullable
      @Override
      public final AdResult process(@NonNull AdResult adResult, @NonNull AdConfig adConfig,
          @NonNull Context context)
      {
        // Precondition: the result is a SectionG, as any other type throws ClassCastException
        // here.
        SectionG section = (SectionG)adResult;
        for (Banner banner : section.getItems())
        {
          banner.prepare();
        }
        return section;
      }
    };
  }

  private SectionGProcessorFactory() {}
}
