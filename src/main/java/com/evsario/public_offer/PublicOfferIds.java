/*
 * Copies four R.id entries into public, non-final static fields when the class loads; the private
 * constructor blocks instantiation.
 */
package com.evsario.public_offer;

public final class PublicOfferIds {
    public static int offerAcceptButtonId = R.id.offer_accept_btn;
    public static int offerProgressBarId = R.id.offer_progress_bar;
    public static int offerTitleViewId = R.id.offer_title;
    public static int offerWebViewId = R.id.offer_wv;

    private PublicOfferIds() {
    }
}
