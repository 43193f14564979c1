/*
 * Describes an automatic payment with its account, amount, state and schedule details, converted
 * to and from JSON through JsonUtils. fromJson hands JsonUtils the runtime class rather than this
 * instance, so the returned object's values come from the JSON, not from the receiver.
 */
package com.evsario.model;

import com.evsario.interfaces.JsonConvertible;
import com.evsario.utils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class MATSAutoPayment implements JsonConvertible<MATSAutoPayment>, Serializable {

    /**
     * The state codes are 0, 1, 2 and 9; no codes between 2 and 9 are defined here.
     */
    public static final int STATE_ADDED = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_DELETED = 9;

    public static final int PAY_TYPE_DAY_REPEAT = 1;
    public static final int PAY_TYPE_DAY_DELAY = 4;

    public static final int AUTOPAY_TYPE_BY_LIMIT = 0;
    public static final int AUTOPAY_TYPE_BY_PERIOD = 1;
    public static final int AUTOPAY_TYPE_BY_WEEK = 2;

    public long id;
    public PaymentAccounts account;
    public String paymentNumber;
    public String paymentSumm;
    public String name;
    public int statusID;
    public int autopayType;
    public MATSAutoPaymentDetails details;
    public long subscriberId;
    public String subscriberCTN;
    public String cardNumber;

    @Override
    public MATSAutoPayment fromJson(JSONObject jsonObject) {
        return JsonUtils.fromJson(jsonObject, getClass());
    }

    public String toJsonString() {
        return JsonUtils.toJson(this);
    }
}
