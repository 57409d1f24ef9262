package com.my.target;

/**
 * The result of a load: what a loader parses, processes and hands to its listener.
 */
public interface AdResult {}
