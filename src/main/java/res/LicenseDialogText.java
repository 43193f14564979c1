package res;

/**
 * Texts of the auto-payment terms dialog, the delete question and the card line.
 */
public final class LicenseDialogText {
    public static int title = R.string.autopayments_license_title;
    public static int accept = R.string.autopayments_license_accept;
    public static int deleteConfirmation = R.string.autopayments_delete_confirmation;
    public static int defaultCardName = R.string.autopayments_default_card_name;
    public static int noCard = R.string.autopayments_no_card;
}
