/*
 * Records and checks whether an element was viewed for a feedback type. The helper builds the row
 * itself and passes 0 as its first constructor argument.
 */
package com.evsario.data.db.dao;

import androidx.annotation.NonNull;

import com.evsario.data.db.tables.ViewedElement;

public interface ViewedElementDao {

	abstract class ViewedElementHelper {

		public static void markViewed(@NonNull ViewedElementDao dao, long elementId, int feedbackType) {
			dao.insertViewed(new ViewedElement(0, elementId, feedbackType));
		}
	}

	void insertViewed(@NonNull ViewedElement viewed);

	boolean isViewed(long elementId, int feedbackType);

	void markViewed(long elementId, int feedbackType);
}
