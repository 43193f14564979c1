/*
 * Schedule details for an automatic payment, mapped to and from JSON by JsonUtils; fromJson passes
 * the runtime class, so the receiver's own fields are not used as input.
 */
package com.evsario.model;

import com.evsario.interfaces.JsonConvertible;
import com.evsario.utils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class MATSAutoPaymentDetails implements JsonConvertible<MATSAutoPaymentDetails>, Serializable {

    public long id;
    public long autopayID;
    public int payType;
    public String payTypeValue;
    public String payDates;
    public String payDate;

    @Override
    public MATSAutoPaymentDetails fromJson(JSONObject jsonObject) {
        return JsonUtils.fromJson(jsonObject, getClass());
    }

    public String toJsonString() {
        return JsonUtils.toJson(this);
    }
}
