/*
 * Describes one automatic payment loaded from JSON through GsonHelper, with status codes that
 * decide whether it is in force and an optional template linked by type. Identity rests on id
 * alone: equals and hashCode ignore every other field, so two objects with the same id are equal
 * even when their amounts or states differ.
 */
package com.evsario.data.model;

import java.util.Objects;
import app.serialization.GsonHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class MATSAutoPayment implements Serializable {

	public final static int AUTOPAY_TYPE_BY_LIMIT = 0;
	public final static int AUTOPAY_TYPE_BY_PROLONG = -10;
	public final static int AUTOPAY_TYPE_BY_INSTALLMENT = -11;
	public final static int AUTOPAY_TYPE_BY_LOAN = -12;

	/**
	 * These are the status and substatus codes that isAddedOrActive checks.
	 */
	public final static int SUBSTATUS_OK = 0;
	public final static int SUBSTATUS_NO_BANK_CARDS = 2;
	public final static int STATE_ADDED = 0;
	public final static int STATE_ACTIVE = 1;
	public final static int STATE_PAUSE = 2;

	/**
	 * Transient, so Java serialization drops it. MATSVelviRen.Builder sets it from the first
	 * template whose type equals autopayType.
	 */
	public transient MATSTemplate template = null;

	public long id;
	public long subscriberId;
	public String paymentNumber;
	public int autopayType;
	public String paymentSumm;
	public String paymentSummStr;
	public String descriptionText;
	public MATSAutoPaymentDetails details;
	public String name;
	public int statusID;
	public int substatusID;

	public long cardId;
	public String subscriberCTN;
	public String cardNumber;
	public long merchantId;
	public String autopaymentTypeDescription;
	public MATSPaymentAccounts account;
	public int autopaymentThreshold;

	/**
	 * The receiver only supplies its runtime class; the returned object is whatever GsonHelper
	 * builds from the JSON.
	 */
	public MATSAutoPayment fromJson(JSONObject string) {
		return (MATSAutoPayment) GsonHelper.fromJson(string, getClass());
	}

	public String toJson() {
		return GsonHelper.toJson(this);
	}

	/**
	 * Requires an OK substatus and a status of added or active. For example, statusID 2 (pause) or
	 * substatusID 2 (no bank cards) gives false.
	 */
	public boolean isAddedOrActive() {
		return substatusID == SUBSTATUS_OK
				&& (statusID == STATE_ADDED || statusID == STATE_ACTIVE);
	}

	@Override
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}

		// instanceof accepts subclasses, unlike the exact class checks in the XML models.
		if(obj instanceof MATSAutoPayment) {
			return ((MATSAutoPayment) obj).id == id;
		}

		return false;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(id);
	}

	@Override
	public String toString() {
		// template and autopaymentThreshold are not included in this text.
		return "MATSAutoPayment{" +
				"id=" + id +
				", subscriberId=" + subscriberId +
				", paymentNumber='" + paymentNumber + '\'' +
				", autopayType=" + autopayType +
				", paymentSumm='" + paymentSumm + '\'' +
				", paymentSummStr='" + paymentSummStr + '\'' +
				", descriptionText='" + descriptionText + '\'' +
				", details=" + details +
				", name='" + name + '\'' +
				", statusID=" + statusID +
				", substatusID=" + substatusID +
				", cardId=" + cardId +
				", subscriberCTN='" + subscriberCTN + '\'' +
				", cardNumber='" + cardNumber + '\'' +
				", merchantId=" + merchantId +
				", autopaymentTypeDescription='" + autopaymentTypeDescription + '\'' +
				", account=" + account +
				'}';
	}
}
