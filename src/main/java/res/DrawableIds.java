package res;

/**
 * Icons of the tree list rows: the icon a node without one of its own shows, and the end arrow.
 */
public final class DrawableIds {
    public static int DEFAULT_ICON = R.drawable.tree_icon_default;
    public static int END_ICON = R.drawable.tree_icon_end;
}
