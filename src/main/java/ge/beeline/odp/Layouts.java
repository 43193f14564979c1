package ge.beeline.odp;

/**
 * Layouts of the list items and the card screen, read from R.layout when this class initializes.
 */
public final class Layouts {
    public static int item_image = R.layout.item_image;
    public static int item_book = R.layout.item_book;
    public static int item_recycler = R.layout.item_recycler;
    public static int item_profile = R.layout.item_profile;

    private Layouts() {
    }
}
