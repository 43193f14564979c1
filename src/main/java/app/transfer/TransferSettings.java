package app.transfer;

import app.json.JsonName;

/**
 * The JSON keys here start with capitals, unlike the other transfer models.
 */
public class TransferSettings {
    @JsonName("MinTransferSum")
    public double minTransferSum;
    @JsonName("MinBalance")
    public double minBalance;
    @JsonName("ServiceCost")
    public double serviceCost;
}
