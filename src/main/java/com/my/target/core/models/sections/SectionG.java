/*
 * A Section with no added members, created only through newSection.
 */
package com.my.target.core.models.sections;

import android.support.annotation.NonNull;

public final class SectionG extends Section
{
	@NonNull
	public static SectionG newSection()
	{
		return new SectionG();
	}

	private SectionG() {}
}
