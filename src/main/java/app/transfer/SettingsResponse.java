package app.transfer;

import app.json.JsonName;

/**
 * Wraps TransferSettings with a status read from the same JSON.
 */
public class SettingsResponse {
    @JsonName("status")
    public int status;
    @JsonName("settings")
    public TransferSettings settings;
}
