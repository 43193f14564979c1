package res;

/**
 * Text colours of the auto-payment buttons and of the card line when no card is chosen.
 */
public final class ButtonTextColor {
    public static int enabled = R.color.autopayment_button_text_enabled;
    public static int disabled = R.color.autopayment_button_text_disabled;
    public static int noCard = R.color.autopayment_no_card;
}
