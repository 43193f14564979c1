package app.common;

import ge.beeline.odp.R;

/**
 * Drawable ids of the loyalty-program screens.
 */
public final class Drawables {
    private Drawables() {
    }

    public static final int switchBackgroundOn = R.drawable.toggle_background;
    public static final int switchThumbOn = R.drawable.toggle_thumb;
    public static final int nameBackgroundOn = R.drawable.edit_background;
    public static final int switchBackgroundOff = R.drawable.toggle_background_off;
    public static final int switchThumbOff = R.drawable.toggle_thumb_off;
    public static final int placeholder = R.drawable.card_image_background;
}
