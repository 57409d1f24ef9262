package com.my.target;

/**
 * One item of a section, prepared once its section has been loaded.
 */
public interface AdSectionItem
{
  /**
   * The SectionG processor calls this on each item before the section reaches the listener.
   */
  void prepare();
}
