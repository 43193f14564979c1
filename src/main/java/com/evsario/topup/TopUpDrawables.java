/*
 * A holder that cannot be instantiated, mapping top-up icon names to drawable resource ids. Every
 * field is a public, non-final int that any code may reassign.
 */
package com.evsario.topup;

public final class TopUpDrawables {

    public static int iconBack = R.drawable.icon_back;

    public static int iconCard = R.drawable.icon_card;

    public static int iconWallet = R.drawable.icon_wallet;

    public static int iconPhone = R.drawable.icon_phone;

    public static int iconSuccess = R.drawable.icon_success;

    public static int iconError = R.drawable.icon_error;

    private TopUpDrawables() {
    }
}
