package res;

/**
 * Popup menu of one auto-payment.
 */
public final class AutopaymentMenu {
    public static int menu = R.menu.autopayment_menu;
}
