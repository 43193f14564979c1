/*
 * A list of payment history items built from a JSON response by its Builder. When the response
 * status is positive, it carries an error instead of items.
 */
package com.evsario.data.model;

import app.log.AppLog;

import com.evsario.data.db.RoomDB;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MATSPaymentHistory extends ArrayList<MATSPaymentHistoryItem> implements Serializable {

	public com.evsario.data.ussdmenu.Error error = null;

	public static Builder newBuilder(JSONObject element) {
		return new Builder(element);
	}

	public static class Builder {

		protected final JSONObject element;

		protected Builder(JSONObject element) {
			this.element = element;
		}

		public MATSPaymentHistory build() {
			MATSPaymentHistory paymentHistory = new MATSPaymentHistory();
			try {
				// A status above zero marks a failure: its code and message become the error and
				// no items are added. Zero or a negative status goes on to parsing.
				int status = element.getInt("status");
				if (status > 0) {
					paymentHistory.error = com.evsario.data.ussdmenu.Error.newBuilder()
							.setCode(status)
							.setText(element.getString("message"))
							.build();
				} else {
					// value holds a JSON array encoded as a string, so it is parsed a second time.
					// Every item gets the currency read from the client config store.
					String valueString = element.getString("value");
					JSONArray array = new JSONArray(valueString);
					String currency = RoomDB.Companion.getDatabase().clientConfigStore().getString("CURRENCY");
					for (int i = 0; i < array.length(); i++) {
						MATSPaymentHistoryItem payment = new MATSPaymentHistoryItem().fromJson(array.getJSONObject(i));
						payment.currency = currency;
						paymentHistory.add(payment);
					}
				}
			} catch (JSONException e) {
				AppLog.errorThrowable(e);
			}

			return paymentHistory;
		}
	}

	public boolean hasError() {
		return error != null;
	}
}
