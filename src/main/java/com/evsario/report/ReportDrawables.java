/*
 * Gathers drawable references into public, non-final static fields, copied from R.drawable when
 * the class loads. One field holds a bare literal instead, and four named fields repeat entries
 * held by numbered ones.
 */
package com.evsario.report;

public final class ReportDrawables {
    public static int reportDrawable01 = R.drawable.ic_email_gray_24dp;
    /**
     * A bare integer literal rather than an R reference, so it does not change along with R.
     */
    public static int reportDrawable02 = 2131230871;
    public static int reportDrawable03 = R.drawable.ic_exclamation_gray_24dp;
    public static int reportDrawable04 = R.drawable.ic_info_gray_24dp;
    public static int reportDrawable05 = R.drawable.ic_smartphone_gray_24dp;
    public static int reportDrawable06 = R.drawable.ic_tablet_gray_24dp;
    public static int reportDrawable07 = R.drawable.ic_whatsapp_gray_32dp;
    public static int reportDrawable08 = R.drawable.order_processing_error;
    public static int reportDrawable09 = R.drawable.payment_processing_error;
    public static int reportDrawable10 = R.drawable.tabs_ico_online;
    public static int reportDrawable11 = R.drawable.ic_plus_white_24dp;
    public static int reportDrawable12 = R.drawable.ic_browser_gray_24dp;
    public static int reportDrawable13 = R.drawable.ic_phone_gray_24dp;
    public static int sendButtonBackground = R.drawable.bg_button_enabled;
    public static int sendButtonBackgroundAlt = R.drawable.bg_gray_button_enabled;
    /**
     * The last four fields repeat the entries in reportDrawable08, 09, 04 and 03. They are
     * separate fields, so reassigning one leaves its twin unchanged.
     */
    public static int resultErrorIcon = R.drawable.order_processing_error;
    public static int errorImage = R.drawable.payment_processing_error;
    public static int toggleFilterShown = R.drawable.ic_info_gray_24dp;
    public static int toggleResultsShown = R.drawable.ic_exclamation_gray_24dp;

    private ReportDrawables() {
    }
}
