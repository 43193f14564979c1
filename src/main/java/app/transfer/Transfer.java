/*
 * Gson model of one transfer; its JSON names differ in two places, with aCtn and bCtn mapped to
 * fromCtn and toCtn.
 */
package app.transfer;

import com.google.gson.annotations.SerializedName;

public class Transfer {
    @SerializedName("id")
    public long id;
    @SerializedName("amount")
    public double amount;
    @SerializedName("currency")
    public String currency;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("status")
    public int status;
    @SerializedName("direction")
    public int direction;
    @SerializedName("aCtn")
    public String fromCtn;
    @SerializedName("bCtn")
    public String toCtn;
    @SerializedName("amountText")
    public String amountText;

    /**
     * Statuses 0 and 1 both count as pending; 2 and anything above 4 match none of these three
     * checks.
     */
    public boolean isPending() { return status == 0 || status == 1; }
    public boolean isProcessing() { return status == 3; }
    public boolean isFinished() { return status == 4; }
}
