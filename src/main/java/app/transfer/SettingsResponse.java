/*
 * Gson model of a settings reply: an int status plus nested transfer settings.
 */
package app.transfer;

import com.google.gson.annotations.SerializedName;

public class SettingsResponse {
    @SerializedName("status")
    public int status;
    @SerializedName("settings")
    public TransferSettings settings;
}
