package res;

/**
 * Backgrounds of the auto-payment form and its buttons.
 */
public final class ButtonBackground {
    public static int enabled = R.drawable.autopayment_button_enabled;
    public static int enabledAlt = R.drawable.autopayment_button_enabled_alt;
    public static int disabled = R.drawable.autopayment_button_disabled;
    public static int formBackground = R.drawable.autopayment_form_background;
}
