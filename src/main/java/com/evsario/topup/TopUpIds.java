/*
 * Maps top-up screen view names to view id ints. Each field is public, non-final and reassignable.
 */
package com.evsario.topup;

public final class TopUpIds {

    public static int amountInput = R.id.amountInput;
    public static int payButton = R.id.payButton;
    public static int phoneInput = R.id.phoneInput;
    public static int operatorSpinner = R.id.operatorSpinner;
    public static int confirmButton = R.id.confirmButton;
    public static int progressView = R.id.progressView;
    /**
     * A literal int rather than an R.id reference. UiKitViewIds.viewIdR holds the same value.
     */
    public static int titleView = 2131362676;
    public static int errorView = R.id.errorView;
    public static int balanceView = R.id.balanceView;
    public static int recyclerView = R.id.recyclerView;
    public static int backButton = R.id.backButton;
    public static int summaryView = R.id.summaryView;
    /**
     * A literal int, equal to UiKitViewIds.dialogCloseId.
     */
    public static int footerView = 2131363054;

    private TopUpIds() {
    }
}
