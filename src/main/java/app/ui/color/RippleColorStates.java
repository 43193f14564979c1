/*
 * Static helpers for ripple color lists. createRippleColor reads a text color at fixed state sets,
 * passes each result through modulateAlpha and packs the three results into a new ColorStateList.
 * ensureDefaultColor substitutes a transparent list for null and, on API 27 and below, logs a
 * warning for a transparent default. hasEnabledAndActiveState scans a state array. The class has
 * no instance state, and its constructor is private.
 */
package app.ui.color;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

public class RippleColorStates {
    private static final int[] viewStateSetPressed = new int[]{android.R.attr.state_pressed};
    private static final int[] viewStateSetFocused = new int[]{android.R.attr.state_focused};
    private static final int[] viewStateSetSelectedPressed = new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};
    private static final int[] viewStateSetChecked = new int[]{android.R.attr.state_selected};
    private static final int[] viewStateSetNotReactiveWhenTransparent = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
    
    @NonNull
    static final String logTag = RippleColorStates.class.getSimpleName();

    private RippleColorStates() {
    }

    /**
     * Builds a ripple color list for the selected, focused and default states, taking each
     * color from the given text color with its alpha doubled.
     */
    @NonNull
    public static ColorStateList createRippleColor(ColorStateList textColor) {
        // ColorStateList uses the first entry whose set matches, so StateSet.NOTHING in last place
        // catches every state. viewStateSetChecked holds only state_selected.
        int[][] states = new int[][]{viewStateSetChecked, viewStateSetFocused, StateSet.NOTHING};

        // Colors line up with states by index: the selected entry reads selected+pressed, the
        // focused entry reads focused, and the fallback reads pressed.
        int[] color = new int[]{
                colorForState(textColor, viewStateSetSelectedPressed),
                colorForState(textColor, viewStateSetFocused),
                colorForState(textColor, viewStateSetPressed)
        };

        return new ColorStateList(states, color);
    }

    /**
     * Doubles the alpha of the color, capped at 255.
     */
    private static int modulateAlpha(int color) {
        // For example, alpha 64 becomes 128, alpha 200 gives 400 and is capped to 255, and alpha 0
        // stays 0.
        return ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));
    }

    private static int colorForState(ColorStateList textColor, int[] stateSet) {
        // A null text color gives transparent, which stays transparent after doubling; a state set
        // with no match falls back to the list's default color.
        return modulateAlpha(textColor != null ? textColor.getColorForState(stateSet, textColor.getDefaultColor()) : Color.TRANSPARENT);
    }

    @NonNull
    public static ColorStateList ensureDefaultColor(@Nullable ColorStateList colorStateList) {
        if (colorStateList == null)
            return ColorStateList.valueOf(Color.TRANSPARENT);

        // On API 27 and below, warns when the default has zero alpha but the enabled+pressed color
        // is visible; the list is returned unchanged either way.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1)
            if (Color.alpha(colorStateList.getDefaultColor()) == 0x0 && Color.alpha(colorStateList.getColorForState(viewStateSetNotReactiveWhenTransparent, Color.TRANSPARENT)) != 0x00)
                Log.w(logTag, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");

        return colorStateList;
    }

    /**
     * Element order is irrelevant: {state_enabled, state_pressed} gives true, {state_pressed}
     * alone gives false, and an empty array gives false.
     */
    public static boolean hasEnabledAndActiveState(@NonNull int[] state) {
        boolean hasEnabledState = false;
        boolean hasActiveState = false;

        // Iterate through each state in the set
        for (int s : state) {
            if (s == android.R.attr.state_enabled) {
                hasEnabledState = true;
            } else if (s == android.R.attr.state_focused || s == android.R.attr.state_pressed || s == android.R.attr.state_hovered) {
                hasActiveState = true;
            }
        }

        // Return true only if the set has both an enabled state and an active/focused state
        return hasEnabledState && hasActiveState;
    }
}
