/*
 * Keeps five fixed int values and four read from the generated app.R layout class, all in mutable
 * public static fields.
 */
package app.res.viewids;

public final class LayoutIds {
    private LayoutIds() {}

    public static int layoutId1 = 2131558517;
    public static int layoutId2 = 2131558561;
    public static int layoutId3 = 2131558575;
    public static int layoutId4 = 2131558576;
    public static int layoutId5 = 2131558581;

    /**
     * These four copy app.R constants when the class initializes instead of hard-coding numbers.
     */
    public static int cardItem = app.R.layout.tree_card_item;
    public static int frameItem = app.R.layout.tree_frame_item;
    public static int header = app.R.layout.tree_header;
    public static int rootOnly = app.R.layout.tree_spacer;
}
