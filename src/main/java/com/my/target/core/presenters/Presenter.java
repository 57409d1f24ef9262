package com.my.target.core.presenters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.sections.Section;

/**
 * Presenter that shows ad content in a view and reports its events
 * to a listener.
 */
public interface Presenter
{
	/**
	 * Set callback for some events for this controller
	 *
	 * @param listener instance of implemented Listener interface, may be null
	 */
	void setListener(@Nullable Listener listener);

	/**
	 * Set banner.
	 *
	 * @param section of ad
	 * @param banner data for shown content
	 */
	void setBanner(@NonNull Section section, @NonNull Banner banner);

	/**
	 * Pause any actions
	 */
	void pause();

	/**
	 * Resume any actions
	 */
	void resume();

	/**
	 * Destroy all objects in controller.
	 */
	void destroy();

	/**
	 * Returns view for setting it to ad content.
	 *
	 * @return view. Can't be null.
	 */
	@NonNull
	View getView();

	/**
	 * Callback events passed from the view to the controller.
	 */
	interface Listener
	{
		/**
		 * Called when the user asks to go back from the shown content. May be invoked on a
		 * listener set to null beforehand, so implementations should not assume setListener was
		 * called.
		 */
		void onBack();

		/**
		 * @param context - source for launching a Activity
		 */
		void onStart(@NonNull Context context);

		/**
		 * Called when the shown content signals it is finished. Pairs with onStart, which carries
		 * the Context used to launch an Activity.
		 */
		void onFinish();

		/**
		 * Inform controller that creative requested for resize
		 *
		 * @param width   - width of element in root view
		 * @param height  - height of element in root view
		 * @param context - source for launching a Activity
		 */
		void onResize(final float width, final float height, @NonNull final Context context);

		/**
		 * Inform controller that creative requested for launch url
		 *
		 * @param urlPath - url to open
		 * @param context - source for launching a Activity
		 */
		void onOpenUrl(@NonNull String urlPath, @NonNull Context context);

		/**
		 * Inform controller that creative was pressed
		 *
		 * @param urlPath - creative url, may be null
		 * @param context - source for launching a Activity
		 */
		void onUrlClick(@Nullable String urlPath, @NonNull Context context);
	}
}
