package com.my.target;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.my.target.core.models.sections.Section;

/**
 * What a loader needs to make one kind of section: its parser, its processor and whether it may
 * load more than once.
 */
public interface LoaderSettingsContract<T extends Section>
{
  @NonNull
  InstanceProvider createSettings();

  @NonNull
  SectionParser<T> createParser();

  /**
   * Null means parsed results are handed on unprocessed.
   */
  @Nullable
  SectionProcessor<T> createProcessor();

  /**
   * When false, a loader loads only once.
   */
  boolean isReusable();
}
