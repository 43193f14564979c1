/*
 * One entry in a payment history, read from and written to JSON through JsonUtils, with helpers
 * that turn its raw fields into display values. getPerformedDate parses the stored text with the
 * shared dateFormat, the status checks compare paymentStatus against two private codes, and
 * getProvider joins the linked account value with the amount formatted by AppUtils.
 */
package com.evsario.model;

import android.text.TextUtils;

import com.evsario.interfaces.JsonConvertible;
import com.evsario.utils.AppUtils;
import com.evsario.utils.JsonUtils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class MATSPaymentHistoryItem implements JsonConvertible<MATSPaymentHistoryItem>, Serializable {

    private final static int STATUS_ADDED = 0;
    private final static int STATUS_EXECUTED = 1;

    /**
     * Expects day, month and four-digit year separated by dots, then 24-hour time with seconds;
     * Locale.US fixes the locale used for parsing.
     */
    public final static DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US);

    public int id;

    public String performedDate;
    public long amount;

    public String targetNumber;
    public int paymentStatus;
    public String paymentBankCard;
    public String merchantTitle;
    public String merchantGroup;

    public boolean isBeepul;
    public int autoPayID;
    PaymentAccounts account;

    public String getTargetNumber() {
        return targetNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int value) {
        id = value;
    }

    public Date getPerformedDate() {
        Date performedDateValue;
        try {
            performedDateValue = dateFormat.parse(performedDate);
        } catch (ParseException e) {
            // Text that does not match the pattern yields the current time instead of an error.
            performedDateValue = new Date();
        }
        return performedDateValue;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long sum) {
        this.amount = sum;
    }

    public boolean isPaymentStatusAdded() {
        return paymentStatus == STATUS_ADDED;
    }

    /**
     * Any status other than 0 and 1 counts as cancelled or cancelling; for example, a status of 2
     * returns true.
     */
    public boolean isPaymentCanceledOrCanceling() {
        return !(paymentStatus == STATUS_ADDED
                || paymentStatus == STATUS_EXECUTED);
    }

    public String getPaymentBankCard() {
        return paymentBankCard;
    }


    public int getAutoPayID() {
        return autoPayID;
    }

    public String getMerchantTitle() {
        return merchantTitle;
    }

    public String getMerchantGroup() {
        return merchantGroup;
    }

    public boolean isBeepul() {
        return isBeepul;
    }

    public void setBeepul(boolean value) {
        isBeepul = value;
    }

    public PaymentAccounts getPaymentAccounts() {
        return account;
    }

    /**
     * With both present the result is title, a spaced slash, then group; with only one present
     * that one is returned, and with neither the empty string.
     */
    public String getMerchantAndMerchantGroupTitle() {
        if (!TextUtils.isEmpty(getMerchantTitle()) && !TextUtils.isEmpty(getMerchantGroup())) {
            return String.format("%1$s / %2$s", getMerchantTitle(), getMerchantGroup());
        } else if (!TextUtils.isEmpty(getMerchantTitle())) {
            return getMerchantTitle();
        } else if (!TextUtils.isEmpty(getMerchantGroup())) {
            return getMerchantGroup();
        }
        return "";
    }

    public String getProvider() {
        MATSPaymentAccount account = getPaymentAccounts() == null ? null : getPaymentAccounts().getAccount();

        // The amount is divided by 100.0 before formatting, so a stored 1550 reaches
        // AppUtils.formatAmount as 15.5.
        String summText = AppUtils.formatAmount(getAmount() / 100.0);
        if (account == null) {
            // Formatting with an empty second argument leaves a trailing space after the amount
            // text.
            return String.format("%1$s %2$s", summText, "");
        }
        // With an account, the result is the account value, a spaced slash, the amount text and
        // again a trailing space.
        return String.format("%1$s / %2$s %3$s", account.getValue(), summText, "");
    }

    @Override
    public MATSPaymentHistoryItem fromJson(JSONObject jsonObject) {
        return JsonUtils.fromJson(jsonObject, getClass());
    }

    public String toJsonString() {
        return JsonUtils.toJson(this);
    }
}
