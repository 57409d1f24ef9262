/*
 * An interface with no members, which any class can implement as is.
 */
package com.my.target;

public interface LoaderConfigContract {}
