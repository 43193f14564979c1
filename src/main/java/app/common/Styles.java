package app.common;

import ge.beeline.odp.R;

/**
 * Style ids of the loyalty-program dialogs.
 */
public final class Styles {
    private Styles() {
    }

    public static final int dialogTheme = R.style.CardBuilder_Theme_Dialog;
}
