package ge.beeline.odp;

/**
 * Layouts of the items a card shows (CardItemsLayout inflates one per item). Each root is the
 * item's view class.
 */
public final class LayoutIds {
    public static int textItem = R.layout.card_text_item;
    public static int tableItem = R.layout.card_table_item;
    public static int commandGroup = R.layout.card_command_group;
    public static int imageItem = R.layout.card_image_item;
    public static int promoItem = R.layout.card_promo_item;
    public static int promoUse = R.layout.card_promo_use;
}
