/*
 * One payment history entry decoded from JSON by GsonHelper, with helpers that parse its date
 * string and build a display name from the merchant fields.
 */
package com.evsario.data.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.serialization.GsonHelper;

import org.json.JSONObject;

public class MATSPaymentHistoryItem implements Serializable {
	
	private static final int STATUS_ADDED = 0;
	private static final int STATUS_EXECUTED = 1;

	/**
	 * Expects text in the form day.month.year hour:minute:second.
	 */
	public static final DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US);

	public String performedDate;
	public double amount;
	public String amountStr;
	public String currency;
	public String targetNumber;
	public String transactionId;
	public int autoPayID;
	public int id;
	public int paymentStatus;
	public String paymentBankCard;
	public boolean isBeepul;
	MATSPaymentAccounts account;
	public String merchantTitle;
	public String merchantGroup;

	public MATSPaymentHistoryItem fromJson(JSONObject string) {
		return (MATSPaymentHistoryItem) GsonHelper.fromJson(string, getClass());
	}

	/**
	 * Any failure, including a null or malformed performedDate, yields the current time instead of
	 * an exception.
	 */
	public Date parsePerformedDate() {
		try {
			return dateFormat.parse(performedDate);
		} catch (Exception e) {
			return new Date();
		}
	}

	public String getMerchantTitle() {
		return merchantTitle;
	}

	public String getMerchantGroup() {
		return merchantGroup;
	}

	/**
	 * When both names are present the result is "title / group"; for example, title A and group B
	 * give "A / B". Otherwise it returns whichever one is non-empty, or an empty string if neither
	 * is.
	 */
	public String getDisplayName() {
		if(!TextUtils.isEmpty(getMerchantTitle()) && !TextUtils.isEmpty(getMerchantGroup())) {
			return String.format("%1$s / %2$s", getMerchantTitle(), getMerchantGroup());
		} else if(!TextUtils.isEmpty(getMerchantTitle())) {
			return getMerchantTitle();
		} else if(!TextUtils.isEmpty(getMerchantGroup())) {
			return getMerchantGroup();
		}

		return "";
	}

}
