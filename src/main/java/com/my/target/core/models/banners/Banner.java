package com.my.target.core.models.banners;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.my.target.AdSectionItem;

import org.json.JSONObject;

/**
 * One item of a section. Its title and url are read from its JSON when it is prepared.
 */
public final class Banner implements AdSectionItem
{
	@NonNull
	private final JSONObject json;
	@Nullable
	private String title;
	@Nullable
	private String url;

	@NonNull
	public static Banner newBanner(@NonNull JSONObject json)
	{
		return new Banner(json);
	}

	private Banner(@NonNull JSONObject json)
	{
		this.json = json;
	}

	@Override
	public void prepare()
	{
		// Before this runs both getters return null, and a missing key also leaves null.
		title = json.optString("title", null);
		url = json.optString("url", null);
	}

	@Nullable
	public String getTitle()
	{
		return title;
	}

	@Nullable
	public String getUrl()
	{
		return url;
	}
}
