/*
 * A Section with no added members, created only through newSection.
 */
package com.my.target.core.models.sections;

import android.support.annotation.NonNull;

public final class SectionF extends Section
{
	@NonNull
	public static SectionF newSection()
	{
		return new SectionF();
	}

	private SectionF() {}
}
