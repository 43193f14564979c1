/*
 * Radio button whose button tint comes either from an explicit tint attribute or from a color
 * state list built from three theme colors. The constructor wraps the context in a theme overlay,
 * reads the styled attributes once, applies any explicit tint and records whether theme colors
 * were requested. onAttachedToWindow applies the theme list only when that flag is set and no tint
 * is present, and setUseMaterialThemeColors turns it on or off at any time.
 */
package app.ui.widget;

import app.colors.MaterialColors;
import app.attrs.ReportAttrIds;
import app.attrs.ResourceIds;
import app.attrs.ResourceIds2;
import app.resources2.AttrIds;
import ui.theme.ThemeOverlays;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;

/**
 * A compound button that can tint its button with colors taken from the Material theme.
 */
public class MaterialTintedView extends AppCompatRadioButton {

  /**
   * Fallback style passed both to the theme overlay and to the attribute lookup, used when neither
   * attrs nor the theme's style attribute supply a value.
   */
  private static final int defaultStyleRes = ResourceIds.defaultStyle;

  // int[4][2] -> int[R.attr.state_enabled, R.attr.state_checked]
  private static final int[][] checkedStates =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  private ColorStateList tintList;
  private boolean useMaterialThemeColors;

  public MaterialTintedView(Context context) {
    this(context, null);
  }

  public MaterialTintedView(Context context, AttributeSet attrs) {
    this(context, attrs, AttrIds.defaultStyleAttr);
  }

  public MaterialTintedView(Context context, AttributeSet attrs, int defStyleAttr) {
    // The overlay-wrapped context has to exist before super runs, so it is built inline in the
    // super call; getContext then returns that wrapped context.
    super(ThemeOverlays.wrap(context, attrs, defStyleAttr, defaultStyleRes), attrs, defStyleAttr);

    Context context2 = getContext();

    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            context2,
            attrs,
            ResourceIds2.tintedViewAttrs,
            defStyleAttr,
            defaultStyleRes);

    if (a.hasValue(ResourceIds2.tintedViewTint)) {
      CompoundButtonCompat.setButtonTintList(
          this, MaterialResources.getColorStateList(context2, a, ResourceIds2.tintedViewTint));
    }

    // Only the flag is stored here; the theme list itself is applied in onAttachedToWindow, and
    // the TypedArray must not be read after recycle.
    useMaterialThemeColors = a.getBoolean(ResourceIds2.tintedViewUseThemeColors, false);
    a.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Built on first use and reused afterwards, so later theme changes don't rebuild it.
    if (tintList == null) {
      int materialColorSurface =
          MaterialColors.resolveThemeColor(
              this, AttrIds.checkedColor);
      int materialColorOnSurface =
          MaterialColors.resolveThemeColor(
              this, ReportAttrIds.uncheckedColor);
      int materialColorPrimary =
          MaterialColors.resolveThemeColor(
              this, ReportAttrIds.baseColor);

      int[] switchThumbColors = new int[checkedStates.length];
      // Each entry lines up with the same index in checkedStates: enabled-checked,
      // enabled-unchecked, disabled-checked, disabled-unchecked; both disabled states use the same
      // 0.38f ratio.
      switchThumbColors[0] =
          MaterialColors.blendColors(
              materialColorPrimary,
              materialColorSurface,
              1f);
      switchThumbColors[1] =
          MaterialColors.blendColors(
              materialColorPrimary,
              materialColorOnSurface,
              0.54f);
      switchThumbColors[2] =
          MaterialColors.blendColors(
              materialColorPrimary,
              materialColorOnSurface,
              0.38f);
      switchThumbColors[3] =
          MaterialColors.blendColors(
              materialColorPrimary,
              materialColorOnSurface,
              0.38f);

      tintList = new ColorStateList(checkedStates, switchThumbColors);
    }
    return tintList;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The null check keeps a tint already set by the constructor or a caller from being replaced.
    if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
    } else {
      // Turning the flag off clears any tint, including one set from the tint attribute.
      CompoundButtonCompat.setButtonTintList(this, null);
    }
  }
}
