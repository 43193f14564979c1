/*
 * Gson model of transfer limits with capitalized JSON keys; a missing key leaves its double at
 * 0.0.
 */
package app.transfer;

import com.google.gson.annotations.SerializedName;

public class TransferSettings {
    @SerializedName("MinTransferSum")
    public double minTransferSum;
    @SerializedName("MinBalance")
    public double minBalance;
    @SerializedName("ServiceCost")
    public double serviceCost;
}
