package app.navigation2;

import android.net.Uri;

/**
 * The deep links of the navigation graphs (scheme odp): each Uri names one destination, and the
 * graph's deepLink pattern for it reads the query parameters into the destination's arguments.
 */
public final class Deeplinks implements ContentUriProvider {

    private static final String SCHEME = "odp";

    private static Uri.Builder uri(String graph, String path) {
        // Uri.Builder.path keeps slashes intact, so a path such as velviren/add becomes two path
        // segments.
        return new Uri.Builder().scheme(SCHEME).authority(graph).path(path);
    }

    private static Uri treenode(String path, long id) {
        return uri("main", path).appendQueryParameter("treenodeId", String.valueOf(id)).build();
    }

    private static Uri registration(String path, boolean isRegistration, String phoneNumber) {
        return uri("auth", path)
                .appendQueryParameter("isRegistration", String.valueOf(isRegistration))
                .appendQueryParameter("phoneNumber", phoneNumber == null ? "" : phoneNumber)
                .build();
    }

    @Override
    public Uri getOffersUri() {
        return uri("main", "offers").build();
    }

    @Override
    public Uri getTreenodeUri(long id) {
        return treenode("node", id);
    }

    @Override
    public Uri getGbsUri() {
        return uri("main", "gbs").build();
    }

    @Override
    public Uri getHostSettingsUri() {
        return uri("settings", "host").build();
    }

    @Override
    public Uri getDesignSettingsUri() {
        return uri("settings", "design").build();
    }

    @Override
    public Uri getOfferUri(String offerId) {
        return uri("main", "offer").appendQueryParameter("offerId", offerId).build();
    }

    @Override
    public Uri getServicesUri() {
        return uri("main", "services").build();
    }

    @Override
    public Uri getAboutUri() {
        return uri("settings", "about").build();
    }

    @Override
    public Uri getCardsUri() {
        return uri("main", "cards").build();
    }

    @Override
    public Uri getPublicOfferUri(boolean isRegistration, String phoneNumber) {
        // Shares the auth graph and parameters of getRegistrationUri; only the path offer differs.
        return registration("offer", isRegistration, phoneNumber);
    }

    @Override
    public Uri getVelvirenUri() {
        return uri("main", "velviren").build();
    }

    @Override
    public Uri getCategoryUri(long id) {
        return treenode("category", id);
    }

    @Override
    public Uri getTopUpUri() {
        return uri("main", "topup").build();
    }

    @Override
    public Uri getVelvirenAddUri() {
        return uri("main", "velviren/add").build();
    }

    @Override
    public Uri getUssdUri(String title, String text, String summary) {
        Uri.Builder builder = uri("main", "ussd");
        if (title != null) builder.appendQueryParameter("title", title);
        if (text != null) builder.appendQueryParameter("text", text);
        if (summary != null) builder.appendQueryParameter("summary", summary);
        return builder.build();
    }

    @Override
    public Uri getLogsUri() {
        return uri("settings", "logs").build();
    }

    @Override
    public Uri getHomeUri() {
        return uri("main", "home").build();
    }

    @Override
    public Uri getRegistrationUri(boolean isRegistration, String phoneNumber) {
        return registration("registration", isRegistration, phoneNumber);
    }

    @Override
    public Uri getPricePlansUri() {
        return uri("main", "priceplans").build();
    }

    @Override
    public Uri getGbsOfferUri() {
        return uri("main", "gbs/offer").build();
    }
}
