/*
 * Makes SectionParser instances for SectionG, a new anonymous subclass on each getParser call.
 */
package com.my.target;

import android.support.annotation.NonNull;

import com.my.target.core.models.sections.SectionG;

public final class SectionGParserFactory
{
  @NonNull
  public static SectionParser<SectionG> newParser()
  {
    return new SectionParser<SectionG>()
    {
      @NonNull
      @Override
      protected final SectionG newSection()
      {
        // Used by parse only when no section is passed in.
        return SectionG.newSection();
      }
    };
  }

  private SectionGParserFactory() {}
}
