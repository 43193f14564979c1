package app.transfer;

import app.json.JsonName;

public class Transfer {
    @JsonName("id")
    public long id;
    @JsonName("amount")
    public double amount;
    @JsonName("currency")
    public String currency;
    @JsonName("timestamp")
    public String timestamp;
    @JsonName("status")
    public int status;
    @JsonName("direction")
    public int direction;
    @JsonName("aCtn")
    public String fromCtn;
    @JsonName("bCtn")
    public String toCtn;
    @JsonName("amountText")
    public String amountText;

    /**
     * Status 0 and 1 count as pending, 3 as processing, 4 as finished; 2 and other values match
     * none.
     */
    public boolean isPending() { return status == 0 || status == 1; }
    public boolean isProcessing() { return status == 3; }
    public boolean isFinished() { return status == 4; }
}
