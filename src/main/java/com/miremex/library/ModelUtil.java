package com.miremex.library;

import com.miremex.library.model.ReviewModel;

import java.util.ArrayList;

/**
 * Readies the models of a reply for display.
 */
public class ModelUtil {

	/**
	 * Turns each review's server time ("2016-03-02T08:30:05.123") into the shown form
	 * ("2016-03-02 08:30").
	 */
	public static ArrayList<ReviewModel> formatReviewModel(ArrayList<ReviewModel> list) {
		// A null list is returned as null. The reviews are changed in place, and the same list is
		// returned.
		if (list != null) {
			for (ReviewModel reviewModel : list) {
				// Unreadable times stay as they were; null times become "".
				reviewModel.setReviewTime(TimeFormatUtil.FormatTimeWithT(reviewModel.getReviewTime()));
			}
		}
		return list;
	}
}
