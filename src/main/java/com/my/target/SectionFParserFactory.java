/*
 * Makes SectionParser instances for SectionF, a new anonymous subclass on each newParser call.
 */
package com.my.target;

import android.support.annotation.NonNull;

import com.my.target.core.models.sections.SectionF;

public final class SectionFParserFactory
{
  @NonNull
  public static SectionParser<SectionF> newParser()
  {
    return new SectionParser<SectionF>()
    {
      @NonNull
      @Override
      protected final SectionF newSection()
      {
        // Used by parse only when no section is passed in.
        return SectionF.newSection();
      }
    };
  }

  private SectionFParserFactory() {}
}
