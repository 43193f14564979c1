package evsario.com.odp_utils;

import android.view.View;

/**
 * Shows or hides several views in one call; null views are skipped.
 */
public final class ViewVisibilityUtils {

    private ViewVisibilityUtils() {
    }

    public static void showViews(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void hideViews(View... views) {
        setVisibility(View.GONE, views);
    }

    public static void gone(View... views) {
        setVisibility(View.GONE, views);
    }

    private static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
