package res;

/**
 * Theme of the auto-payment dialogs.
 */
public final class DialogStyle {
    public static int alert = R.style.AutopaymentAlertDialog;
}
