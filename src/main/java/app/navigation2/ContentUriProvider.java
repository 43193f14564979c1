package app.navigation2;

import android.net.Uri;

/**
 * One Uri for each view or query kind. The arguments and the Uri format are left to the
 * implementation.
 */
public interface ContentUriProvider {

    Uri getOffersUri();

    Uri getTreenodeUri(long id);

    Uri getGbsUri();

    Uri getHostSettingsUri();

    Uri getDesignSettingsUri();

    Uri getOfferUri(String query);

    Uri getServicesUri();

    Uri getAboutUri();

    Uri getCardsUri();

    Uri getPublicOfferUri(boolean filterSpam, String filterType);

    Uri getVelvirenUri();

    Uri getCategoryUri(long id);

    Uri getTopUpUri();

    Uri getVelvirenAddUri();

    Uri getUssdUri(String who, String with, String on);

    Uri getLogsUri();

    Uri getHomeUri();

    Uri getRegistrationUri(boolean descending, String field);

    Uri getPricePlansUri();

    Uri getGbsOfferUri();
}
