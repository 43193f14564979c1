/*
 * Holds one offer, filled either from an XML offer element through OfferXmlParser or from an
 * OFFERS table row through fillFromCursor, and written back with save. Rows of a nested table
 * element are kept both as a list and as a serialized string; only the string is stored, and
 * getTableRows rebuilds the list from it on first use after a cursor load. An offer's state is
 * kept apart in OfferState, keyed by offerId, and the static queries join the two tables or look
 * an offer up by id.
 */
package com.evsario.db.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.support.annotation.Keep;

import com.evsario.db.DatabaseHelper;
import com.evsario.db.DbHelper;
import com.evsario.model.OfferList;
import com.evsario.model.OfferRow;
import com.evsario.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lib.serialization.codec.ObjectSerializer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Offer implements DbRecord {
	/**
	 * Key shared by the OFFERS row, the OfferState lookups and getOfferById; it must be set before
	 * getState or setState is called.
	 */
	public String offerId;

	public String type;
	public String selectionMode;
	public String bannerUrl;
	public String bannerText;
	public String categoryId;
	public String categoryText;
	public int amount;
	public String amountText;
	public double price;
	public String priceText;
	public String shortDescription;
	public int validity;
	public String selectionCode;
	public String selectionSessionInfo;
	public String fillUpBalance;
	public String fillUpBalanceLink;
	public long iconId;
	public boolean visibleAcceptButton;
	/**
	 * Serialized form of tableRows, set by parseTableRows or fillFromCursor, and the only form of
	 * the rows that save writes.
	 */
	private String tableSerialized;
	/**
	 * Null means the list has not been built yet; getTableRows then deserializes it from
	 * tableSerialized.
	 */
	private List<OfferRow> tableRows = null;

	@Override
	public DbRow fromCursorOne(Cursor c) {
		// Delegates so that fillFromCursor can return the narrower Offer type to direct callers.
		return fillFromCursor(c);
	}

	public static String getTableName() {
		return "OFFERS";
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("Offer{");
		sb.append("id='").append(offerId).append('\'');
		sb.append(", type='").append(type).append('\'');
		sb.append(", selectionMode='").append(selectionMode).append('\'');
		sb.append(", bannerUrl='").append(bannerUrl).append('\'');
		sb.append(", bannerText='").append(bannerText).append('\'');
		sb.append(", categoryId=").append(categoryId);
		sb.append(", categoryText='").append(categoryText).append('\'');
		sb.append(", amount=").append(amount);
		sb.append(", amountText='").append(amountText).append('\'');
		sb.append(", price=").append(price);
		sb.append(", priceText='").append(priceText).append('\'');
		sb.append(", shortDescription='").append(shortDescription).append('\'');
		sb.append(", validity=").append(validity);
		sb.append(", selectionCode='").append(selectionCode).append('\'');
		sb.append(", selectionSessionInfo='").append(selectionSessionInfo).append('\'');
		sb.append(", fillUpBalance='").append(fillUpBalance).append('\'');
		sb.append(", fillUpBalanceLink='").append(fillUpBalanceLink).append('\'');
		sb.append(", iconId=").append(iconId);
		// Prints the field itself, so after a cursor load it shows null until getTableRows has
		// been called.
		sb.append(", tableRows=").append(tableRows);
		sb.append('}');
		return sb.toString();
	}

	/**
	 * Reads the cursor's current row; the column names must match those written by save.
	 */
	public Offer fillFromCursor(Cursor c) {
		offerId = c.getString(c.getColumnIndex("OFFER_ID"));
		type = c.getString(c.getColumnIndex("TYPE"));
		selectionMode = c.getString(c.getColumnIndex("SELECTION_MODE"));
		bannerUrl = c.getString(c.getColumnIndex("BANNER_URL"));
		bannerText = c.getString(c.getColumnIndex("BANNER_TEXT"));
		categoryId = c.getString(c.getColumnIndex("CATEGORY_ID"));
		categoryText = c.getString(c.getColumnIndex("CATEGORY_TEXT"));
		amount = c.getInt(c.getColumnIndex("AMOUNT"));
		amountText = c.getString(c.getColumnIndex("AMOUNT_TEXT"));
		price = c.getDouble(c.getColumnIndex("PRICE"));
		priceText = c.getString(c.getColumnIndex("PRICE_TEXT"));
		shortDescription = c.getString(c.getColumnIndex("SHORT_DESCRIPTION"));
		validity = c.getInt(c.getColumnIndex("VALIDITY"));
		selectionCode = c.getString(c.getColumnIndex("SELECTION_CODE"));
		selectionSessionInfo = c.getString(c.getColumnIndex("SELECTION_SESSION_INFO"));
		fillUpBalance = c.getString(c.getColumnIndex("FILLUP_BALANCE"));
		fillUpBalanceLink = c.getString(c.getColumnIndex("FILLUP_BALANCE_LINK"));
		tableSerialized = c.getString(c.getColumnIndex("TABLE_SERIALIZED"));
		iconId = c.getLong(c.getColumnIndex("ICON_ID"));
		// The flag is stored as an integer, where 1 means true and any other value false.
		visibleAcceptButton = c.getInt(c.getColumnIndex("VISIBLE_ACCEPT_BUTTON")) == 1;
		return this;
	}

	@Keep
	public Offer() {
	}

	/**
	 * Every row element below the table, at any depth, becomes one OfferRow, and the list replaces
	 * any earlier one.
	 */
	private void parseTableRows(Element table) {
		final NodeList rowsNodeList = table.getElementsByTagName("row");
		tableRows = new ArrayList<>();
		for (int i = 0; i < rowsNodeList.getLength(); ++i) {
			final Element row = (Element) rowsNodeList.item(i);
			final OfferRow parsed = new OfferRow();
			parsed.type = row.getAttribute("type");
			final NodeList rowSubElements = row.getChildNodes();
			// Keeps the last value text seen, or stays null when the row has no value child.
			String valueRaw = null;
			for (int j = 0; j < rowSubElements.getLength(); ++j) {
				final Node subEl = rowSubElements.item(j);
				// Only child elements named value, label or valuetext are used, in any letter
				// case; text nodes and other children are skipped.
				if (subEl.getNodeName().equalsIgnoreCase("value")) {
					valueRaw = subEl.getTextContent();
					parsed.value = AppUtils.parseInt(valueRaw);
				} else if (subEl.getNodeName().equalsIgnoreCase("label")) {
					parsed.label = subEl.getTextContent();
				} else if (subEl.getNodeName().equalsIgnoreCase("valuetext")) {
					parsed.valueText = subEl.getTextContent();
				}
			}
			// getAttribute gives an empty string for a missing type, so this check does not fail
			// on it. A price row overwrites the offer's price and priceText, so whichever comes
			// later in document order, this row or a price child of the offer, sets the final
			// value.
			if (parsed.type.equalsIgnoreCase("price")) {
				// The raw text is parsed as a double so fractions are kept, for example 9.90 gives
				// 9.9 rather than the integer value; parsed.value is used only when the row had no
				// value child.
				price = valueRaw != null ? AppUtils.parseDouble(valueRaw) : parsed.value;
				priceText = parsed.valueText;
			}
			tableRows.add(parsed);
		}
		try {
			// On an IOException tableSerialized keeps its earlier value while the list holds the
			// new rows, so save would store the earlier rows.
			tableSerialized = ObjectSerializer.serialize(new ArrayList<>(tableRows));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public List<OfferRow> getTableRows() {
		// A list that is already built is returned as is, including one filled by parseTableRows.
		if (tableRows != null) return tableRows;
		try {
			tableRows = (List<OfferRow>) ObjectSerializer.deserialize((CharSequence) tableSerialized);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure leaves an empty list, which is cached, so later calls return it without
			// trying again.
			tableRows = new ArrayList<>();
		}
		return tableRows;
	}

	public OfferState getState() {
		return OfferState.getByOfferId(offerId);
	}

	public void setState(int state) {
		OfferState.setState(offerId, state);
	}

	public static List<Offer> getOffersByState(int state) {
		// The state number is written straight into the SQL; selecting only offer.* gives
		// fillFromCursor the columns it looks up.
		final String q = " select offer.* from " + getTableName() + " offer, " + OfferState.getTableName() +
				" offer_state where offer.OFFER_ID= offer_state.OFFER_ID and offer_state.STATE=" + state;
		final Cursor c = DatabaseHelper.getInstance().getReadableDatabase().rawQuery(q, null);
		try {
			// The return value is computed before the finally block closes the cursor, so the
			// offers must be fully read by then.
			return DbHelper.fromCursor(Offer.class, c);
		} finally {
			AppUtils.closeQuietly(c);
		}
	}

	public static boolean hasAcceptedOffers() {
		// Counts only OfferState rows whose STATE is 2.
		return DbHelper.countWhere(OfferState.getTableName(), "STATE=2") > 0;
	}

	public static Offer getOfferById(String id) {
		// String.valueOf turns a null id into the text null, and sqlEscapeString quotes the id and
		// doubles its single quotes, so ab'c becomes 'ab''c'.
		return (Offer) DbHelper.findFirst(Offer.class, getTableName(),
				"OFFER_ID=" + DatabaseUtils.sqlEscapeString(String.valueOf(id)));
	}

	public static OfferList parseOffers(Element xml) {
		final NodeList offersNode = xml.getElementsByTagName("offers");
		final OfferList offers = new OfferList();
		// With no offers element an empty list is returned; when there are several, only the first
		// is read.
		if (offersNode.getLength() == 0) return offers;
		final NodeList offerNodes = ((Element) offersNode.item(0)).getElementsByTagName("offer");
		for (int i = 0; i < offerNodes.getLength(); ++i) {
			final Element offerXml = (Element) offerNodes.item(i);
			// A fresh parser per element gives each offer its own Offer instance.
			final OfferXmlParser parser = newParser().parseElement(offerXml);
			offers.add(parser.build());
		}
		return offers;
	}

	@Override
	public long save() {
		final ContentValues values = new ContentValues();
		values.put("OFFER_ID", offerId);
		values.put("TYPE", type);
		values.put("SELECTION_MODE", selectionMode);
		values.put("BANNER_URL", bannerUrl);
		values.put("BANNER_TEXT", bannerText);
		values.put("CATEGORY_ID", categoryId);
		values.put("CATEGORY_TEXT", categoryText);
		values.put("AMOUNT", amount);
		values.put("AMOUNT_TEXT", amountText);
		values.put("PRICE", price);
		values.put("PRICE_TEXT", priceText);
		values.put("SHORT_DESCRIPTION", shortDescription);
		values.put("VALIDITY", validity);
		values.put("SELECTION_CODE", selectionCode);
		values.put("SELECTION_SESSION_INFO", selectionSessionInfo);
		values.put("FILLUP_BALANCE", fillUpBalance);
		values.put("FILLUP_BALANCE_LINK", fillUpBalanceLink);
		values.put("TABLE_SERIALIZED", tableSerialized);
		values.put("ICON_ID", iconId);
		values.put("VISIBLE_ACCEPT_BUTTON", visibleAcceptButton);
		return DbHelper.insert(getTableName(), values);
	}

	public static OfferXmlParser newParser() {
		return new OfferXmlParser();
	}

	/**
	 * Builder around one Offer; its constructor is private, so instances come only from newParser.
	 */
	public static class OfferXmlParser {
		private final Offer offer = new Offer();

		private OfferXmlParser() {
		}

		/**
		 * getAttribute gives empty strings for missing attributes, so those fields become empty
		 * rather than null, and Boolean.valueOf gives true only for the text true in any case.
		 */
		public OfferXmlParser parseElement(Element offerXml) {
			offer.offerId = offerXml.getAttribute("id");
			offer.selectionMode = offerXml.getAttribute("selectionMode");
			offer.bannerUrl = offerXml.getAttribute("bannerUrl");
			offer.categoryId = offerXml.getAttribute("categoryId");
			offer.iconId = AppUtils.parseLong(offerXml.getAttribute("icon"));
			offer.type = offerXml.getAttribute("offerType");
			offer.visibleAcceptButton = Boolean.valueOf(offerXml.getAttribute("visibleAcceptButton"));
			final NodeList childNodes = offerXml.getChildNodes();
			// Only direct children are checked, by name in any letter case; fields with no
			// matching child keep their defaults.
			for (int i = 0; i < childNodes.getLength(); i++) {
				final Node node = childNodes.item(i);
				if (node.getNodeName().equalsIgnoreCase("amount")) {
					offer.amount = AppUtils.parseInt(node.getTextContent());
				} else if (node.getNodeName().equalsIgnoreCase("amounttext")) {
					offer.amountText = node.getTextContent();
				} else if (node.getNodeName().equalsIgnoreCase("price")) {
					offer.price = AppUtils.parseDouble(node.getTextContent());
				} else if (node.getNodeName().equalsIgnoreCase("pricetext")) {
					offer.priceText = node.getTextContent();
				} else if (node.getNodeName().equalsIgnoreCase("shortDescription")) {
					offer.shortDescription = node.getTextContent();
				} else if (node.getNodeName().equalsIgnoreCase("validity")) {
					offer.validity = AppUtils.parseInt(node.getTextContent());
				} else if (node.getNodeName().equalsIgnoreCase("selectionCode")) {
					offer.selectionCode = node.getTextContent();
				} else if (node.getNodeName().equalsIgnoreCase("selectionSessionInfo")) {
					offer.selectionSessionInfo = node.getTextContent();
				} else if (node.getNodeName().equalsIgnoreCase("bannerText")) {
					offer.bannerText = node.getTextContent();
				} else if (node.getNodeName().equalsIgnoreCase("categoryText")) {
					offer.categoryText = node.getTextContent();
				} else if (node.getNodeName().equalsIgnoreCase("fillUpBalance")) {
					offer.fillUpBalance = node.getTextContent();
				} else if (node.getNodeName().equalsIgnoreCase("fillUpBalanceLink")) {
					offer.fillUpBalanceLink = node.getTextContent();
				} else if (node.getNodeName().equalsIgnoreCase("table")) {
					// Besides filling the rows, this can overwrite price and priceText.
					offer.parseTableRows((Element) node);
				}
			}
			return this;
		}

		/**
		 * Returns the same instance each time, so further parseElement calls keep changing it.
		 */
		public Offer build() {
			return offer;
		}
	}
}
