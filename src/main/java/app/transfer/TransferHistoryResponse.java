package app.transfer;

import app.json.JsonName;

import java.util.List;

/**
 * The top-level status sits beside the list; each item has its own status.
 */
public class TransferHistoryResponse {
    @JsonName("status")
    public int status;
    @JsonName("transferHistory")
    public List<Transfer> transferHistory;
}
