package com.my.target.core.models.sections;

import android.support.annotation.NonNull;

import com.my.target.AdResult;
import com.my.target.core.models.banners.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * A loaded section: the items it holds, in the order they were received.
 */
public abstract class Section implements AdResult
{
	@NonNull
	private final List<Banner> items = new ArrayList<>();

	@NonNull
	public List<Banner> getItems()
	{
		// Returns the list itself, so changes made through it change the section.
		return items;
	}

	public void addItem(@NonNull Banner banner)
	{
		items.add(banner);
	}
}
