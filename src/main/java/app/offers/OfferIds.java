package app.offers;

/** View IDs of the offer item. */
public final class OfferIds {
    /**
     * Read by OfferItemBinding.bind; both fields are non-final and can be reassigned.
     */
    public static int offerImage = 2131362328;
    public static int offerTitle = 2131362979;

    private OfferIds() {
        // To prevent instantiating
    }
}
