/*
 * Gathers nineteen view ids from R into public static, non-final fields for lookup elsewhere in
 * the feature.
 */
package com.evsario.balance_transfer;

public final class ViewIds {

    private ViewIds() {
    }

    /**
     * The values are copied once, when the class loads. Because the fields are not final, any
     * assignment replaces the id for every later reader, and a wrong id makes the view lookup that
     * uses it fail to find the intended view.
     */
    public static int viewItem1 = R.id.accountIdFrom;
    public static int viewItem2 = R.id.accountIdTo;
    public static int viewItem3 = R.id.balance;
    public static int viewItem4 = R.id.bankLogo;
    public static int viewItem5 = R.id.closeBtn;
    public static int viewItem6 = R.id.comment;
    public static int viewItem7 = R.id.confirmBtn;
    public static int viewItem8 = R.id.errorText;
    public static int viewItem9 = R.id.from;
    public static int viewItem10 = R.id.loadingContainer;
    public static int viewItem11 = R.id.maxAmount;
    public static int viewItem12 = R.id.maxAmountBtn;
    public static int viewItem13 = R.id.nextBtn;
    public static int viewItem14 = R.id.progressBar;
    public static int viewItem15 = R.id.scrollContainer;
    public static int viewItem16 = R.id.summ;
    public static int viewItem17 = R.id.to;
    public static int viewItem18 = R.id.toolbarLiftOnScrollTargetViewId;
    public static int viewItem19 = R.id.toolbarTitle;

}
