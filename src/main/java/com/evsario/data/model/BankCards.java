/*
 * Holds the bank cards parsed from a JSON response, or an Error when the response reports a
 * positive status or cannot be parsed.
 */
package com.evsario.data.model;

import com.evsario.data.ussdmenu.Error;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.log.AppLog;

public class BankCards extends ArrayList<BankCard> {

	public static final int RESPONSE_STATUS_NO_CARDS = 33;

	public Error error = null;

	public BankCards() {
	}

	public static Builder builder(JSONObject element) {
		return new Builder(element);
	}

	@Override
	public boolean isEmpty() {
		// Empty only when there are no cards and either no error or the no-cards status 33; any
		// other error makes an empty list report non-empty.
		return super.isEmpty() && (error == null || error.getCode() == RESPONSE_STATUS_NO_CARDS);
	}

	public static class Builder {
		protected final JSONObject element;

		protected Builder(JSONObject element) {
			this.element = element;
		}

		public BankCards build() {
			final BankCards cards = new BankCards();
			try {
				final int status = element.getInt("status");
				// A positive status means failure: its code and message go into error and no cards
				// are read.
				if (status > 0) {
					cards.error = Error.newBuilder()
							.setCode(status)
							.setText(element.getString("message"))
							.build();
					return cards;
				}
				// value holds the card array as a JSON string, so it is parsed a second time.
				final JSONArray AJ = new JSONArray(element.getString("value"));
				for (int i = 0; i < AJ.length(); i++) {
					cards.add(BankCard.Companion.builder(AJ.getJSONObject(i)).build());
				}
			} catch (JSONException ex) {
				AppLog.errorThrowable(ex);
				cards.error = Error.newBuilder()
						.setText(String.valueOf(ex.getMessage()))
						.build();
			}
			return cards;
		}
	}
}
