package res;

/**
 * Views that the tree list row bindings look up.
 */
public final class ViewIds {
    public static int text = R.id.text;
    public static int frameContainer = R.id.frameContainer;
    public static int dividerView = R.id.dividerView;
    public static int labelText = R.id.labelText;
    public static int iconImage = R.id.iconImage;
}
