package res;

/**
 * Icons of the auto-payment list: card brands, payment type, add, and the item status.
 */
public final class AddBtnBg {
    public static int addIcon = R.drawable.autopayment_add;
    public static int amexLogo = R.drawable.autopayment_amex;
    public static int autopaymentTypeIcon = R.drawable.autopayment_type;
    public static int mastercardLogo = R.drawable.autopayment_mastercard;
    public static int visaLogo = R.drawable.autopayment_visa;
    public static int statusActive = R.drawable.autopayment_status_active;
    public static int statusInactive = R.drawable.autopayment_status_inactive;
}
