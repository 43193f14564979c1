/*
 * Gson model of a history reply: an int status and a list of transfers, left null when the JSON
 * omits it.
 */
package app.transfer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransferHistoryResponse {
    @SerializedName("status")
    public int status;
    @SerializedName("transferHistory")
    public List<Transfer> transferHistory;
}
