/*
 * Plain holder types whose no-argument constructors are marked Keep. The nested image entry starts
 * iconId at -1 and prints all three of its fields.
 */
package com.evsario.data.gbs;

import androidx.annotation.Keep;

@SuppressWarnings("WeakerAccess, CanBeFinal")
public class GbsAchievementMessage {

	@Keep
	public GbsAchievementMessage() { }

	public static class GbsAchievementImage {

		@Keep
		public GbsAchievementImage() { }

		public long iconId = -1;

		public String title;

		public String text;

		@Override
		public String toString() {
			return "GbsAchievementImage{"
					+ "iconId=" + iconId
					+ ", title='" + title + '\''
					+ ", text='" + text + '\''
					+ '}';
		}
	}
}
