package com.miremex.library;

import android.view.View;

/**
 * The callbacks of the data queries and of the dialog screens.
 */
public class Interface {

	/**
	 * Result of a query that returns text (AppDataHelper.postStringQuery).
	 */
	public interface StringDataListener {
		void onQueryComplete();

		void onQuerySuccess(String result);

		void onQueryTimeout();

		void onQueryEmpty();
	}

	/**
	 * Result of a page of a list query (AppDataHelper.postListQuery), as refresh or load-more.
	 */
	public interface InfoListDataListener {
		void onRefreshNoMore();

		/**
		 * The page arrives as Object, so the receiver must cast it to the type it asked for.
		 */
		void onRefreshSuccess(Object data);

		void onRefreshTimeout();

		void onLoadMoreNoMore();

		void onLoadMoreSuccess(Object data);

		void onLoadMoreTimeout();

		void onComplete();
	}

	/**
	 * An activity shown as a dialog with a title and two buttons.
	 */
	public interface BaseDialogInterface {
		void setDialogTitle(String title);

		void ClickLeftButton(View view);

		void ClickRightButton(View view);

		void setLeftButtonTitle(String title);

		void setRightButtonTitle(String title);

		void hideButton();
	}
}
