/*
 * Contract for building android.net.Uri values, with one lookup per target. Some lookups are
 * shaped by a numeric id, an offer id, a phone number with a registration flag, or title, text and
 * summary strings. How each argument enters the Uri is left to the implementation.
 */
package app.navigation2;

import android.net.Uri;

public interface ContentUriProvider {

    Uri getOffersUri();

    Uri getTreenodeUri(long id);

    Uri getGbsUri();

    Uri getHostSettingsUri();

    Uri getDesignSettingsUri();

    Uri getOfferUri(String offerId);

    Uri getServicesUri();

    Uri getAboutUri();

    Uri getCardsUri();

    Uri getPublicOfferUri(boolean isRegistration, String phoneNumber);

    Uri getVelvirenUri();

    Uri getCategoryUri(long id);

    Uri getTopUpUri();

    Uri getVelvirenAddUri();

    Uri getUssdUri(String title, String text, String summary);

    Uri getLogsUri();

    Uri getHomeUri();

    Uri getRegistrationUri(boolean isRegistration, String phoneNumber);

    Uri getPricePlansUri();

    Uri getGbsOfferUri();
}
