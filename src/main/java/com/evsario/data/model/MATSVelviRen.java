/*
 * A list of automatic payments built from a JSON response, together with the shared MATSData
 * settings or an error. The Builder decodes data before the payment array so that each payment can
 * be linked to its template.
 */
package com.evsario.data.model;

import app.log.AppLog;

import com.evsario.data.db.RoomDB;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MATSVelviRen extends ArrayList<MATSAutoPayment> {

	public com.evsario.data.ussdmenu.Error error = null;
	public MATSData data;

	public static Builder newBuilder(JSONObject element) {
		return new Builder(element);
	}

	public static class Builder {

		protected final JSONObject element;

		protected Builder(JSONObject element) {
			this.element = element;
		}

		public MATSVelviRen build() {
			MATSVelviRen velviRen = new MATSVelviRen();
			try {
				int status = element.getInt("status");
				// A positive status becomes the error, carrying the response message; data stays
				// null and no payments are added.
				if (status > 0) {
					velviRen.error = com.evsario.data.ussdmenu.Error.newBuilder()
							.setCode(status)
							.setText(element.getString("message"))
							.build();
				} else {
					// data and value each hold JSON encoded as a string, so each one is parsed
					// again before decoding.
					String dataString = element.getString("data");
					JSONObject json = new JSONObject(dataString);
					velviRen.data = new MATSData().fromJson(json);
					velviRen.data.currency = RoomDB.Companion.getDatabase().clientConfigStore().getString("CURRENCY");
					velviRen.data.license = RoomDB.Companion.getDatabase().clientConfigStore().getString("LICENSE_AUTOPAYMENT");

					String valueString = element.getString("value");
					JSONArray array = new JSONArray(valueString);
					for (int i = 0; i < array.length(); i++) {
						MATSAutoPayment payment = new MATSAutoPayment().fromJson(array.getJSONObject(i));
						// Picks the first template whose type equals the payment's autopayType.
						// When nothing matches or there are no templates, template stays null.
						if (velviRen.data != null && velviRen.data.autopaymentTemplateList != null && !velviRen.data.autopaymentTemplateList.isEmpty()) {

							for (MATSTemplate template : velviRen.data.autopaymentTemplateList) {
								if (template.type == payment.autopayType) {
									payment.template = template;
									break;
								}
							}
						}
						velviRen.add(payment);
					}
				}
			} catch (JSONException e) {
				// A JSON error is logged, and whatever was built so far is returned.
				AppLog.errorThrowable(e);
			}

			return velviRen;
		}
	}

	@Override
	public String toString() {
		return "MATSVelviRen{" +
				"error=" + error +
				", data=" + data +
				", list=" + super.toString() +
				'}';
	}
}
