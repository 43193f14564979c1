/*
 * Gathers the drawable resource ids of the toggle, name-field, placeholder, title and
 * expand/collapse visuals as static fields, so screens refer to them through one class.
 */
package app.common;

import ge.beeline.odp.R;

/**
 * Drawable ids of the loyalty-program and invite-a-friend screens.
 */
public final class Drawables {
    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private Drawables() {
    }

    /**
     * The on and off toggle ids come in matching background and thumb pairs.
     */
    public static final int switchBackgroundOn = R.drawable.toggle_background;
    public static final int switchThumbOn = R.drawable.toggle_thumb;
    public static final int nameBackgroundOn = R.drawable.edit_background;
    public static final int switchBackgroundOff = R.drawable.toggle_background_off;
    public static final int switchThumbOff = R.drawable.toggle_thumb_off;
    public static final int placeholder = R.drawable.card_image_background;
    public static final int titleBackground = R.drawable.invite_title_background;
    public static final int expandIcon = R.drawable.ic_expand;
    public static final int collapseIcon = R.drawable.ic_collapse;
}
