/*
 * Describes one home tab by id, title, action string and icon id. Tabs sort by id.
 */
package com.evsario.data.model;

public class HomeTab implements Comparable<HomeTab> {

	/**
	 * Action values a tab's action field is compared against; each is a fixed lowercase keyword.
	 */
	public static final String ACTION_MENU = "menu";
	public static final String ACTION_BANKCARDS = "bankcards";
	public static final String ACTION_SERVICES = "services";
	public static final String ACTION_DETALIZATION = "detalization";
	public static final String ACTION_PROMOTIONS_AND_OFFERS = "promotions";
	public static final String ACTION_MAIN = "main";

	private int id;
	private String title;
	private String action;
	private long iconId;

	public long promotionsTreenodeId = -100500L;

	@Override
	public int compareTo(HomeTab another) {
		// Orders tabs by ascending id; Integer.compare avoids the overflow a subtraction could hit
		// with ids of opposite sign.
		return Integer.compare(this.id, another.id);
	}
	
	public static class Builder {
		/**
		 * The builder wraps one HomeTab created up front, and its private constructor allows
		 * creation only from within HomeTab.
		 */
		private final HomeTab homeTab = new HomeTab();
		
		private Builder() {}
		
	}
}
