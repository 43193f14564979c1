package app.offers;

/** Layout of the offer item. */
public final class OfferLayout {
    /**
     * Inflated by OfferItemBinding.inflate; reassigning it changes which layout gets inflated.
     */
    public static int offerItemLayout = 2131558583;

    private OfferLayout() {
        // To prevent instantiating
    }
}
