/*
 * Holds autopayment settings decoded from JSON by GsonHelper: a bank-card flag and a template
 * list, plus currency and license strings that MATSVelviRen.Builder overwrites from the client
 * config store.
 */
package com.evsario.data.model;

import app.serialization.GsonHelper;

import java.util.List;

import org.json.JSONObject;

public class MATSData {

	public boolean hasBankCard;
	public List<MATSTemplate> autopaymentTemplateList;
	public String currency = "";
	public String license = "";

	public MATSData fromJson(JSONObject string) {
		return (MATSData) GsonHelper.fromJson(string, getClass());
	}

	public String toJson() {
		return GsonHelper.toJson(this);
	}

	@Override
	public String toString() {
		return "MATSData{" +
				"hasBankCard=" + hasBankCard +
				", autopaymentTemplateList=" + autopaymentTemplateList +
				'}';
	}
}
