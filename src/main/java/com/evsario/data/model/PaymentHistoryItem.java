package com.evsario.data.model;

public class PaymentHistoryItem {
    public long id;
    /**
     * Fields without a modifier are package-private and visible only inside com.evsario.data.model.
     */
    long TerminalId;

    public String performedDate;
    long autoPayID;
    String merchantGroup;
    long merchantGroupId;
    int amount;
    String paymentOwner;
    String paymentBankCard;
    String merchantTitle;
    int paymentStatus;
    boolean isBeepul;
    long merchant;
}
