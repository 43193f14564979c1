package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import app.attrs.ReportAttrIds;
import app.resources2.AttrIds;

/**
 * Static helpers that wrap a view's context with a theme overlay read from its attributes and
 * default style.
 */
public class ThemeOverlays
{
  /**
   * Attributes that hold a theme for a view: {@code android:theme} first, then {@link AttrIds#theme}.
   */
  private static final int[] THEME_ATTRS = {
    android.R.attr.theme,
    AttrIds.theme
  };

  /**
   * Attribute that holds the theme overlay style; it is also resolved through the default style.
   */
  private static final int[] STYLE_ATTRS = {
    ReportAttrIds.themeOverlay
  };

  private ThemeOverlays()
  {
    // Prevent instantiation
  }

  /**
   * Get a theme resource id from a view's attrs.
   *
   * <p>Returns the {@code android:theme} value if one is given, else the {@link AttrIds#theme} value.
   */
  private static int getThemeResourceId(Context context, AttributeSet attrs)
  {
    final TypedArray themeTypedArray = context.obtainStyledAttributes(attrs, THEME_ATTRS);
    // Indexes 0 and 1 follow THEME_ATTRS order. Reordering that array swaps which theme wins.
    final int androidTheme = themeTypedArray.getResourceId(0, 0);
    final int materialTheme = themeTypedArray.getResourceId(1, 0);
    // The TypedArray must not be read after recycle, so both ids are copied out first.
    themeTypedArray.recycle();

    return androidTheme != 0 ? androidTheme : materialTheme;
  }

  /**
   * Returns an array of resource ids for the given attributes from a view's attrs and default style.
   *
   * <p>Missing values are returned as 0.
   */
  private static int[] getThemeResourceIds(
    Context context, AttributeSet attrs, int[] attributeIds, int defStyleAttr, int defStyleRes) {
    final int[] materialResourceIds = new int[attributeIds.length];

    // With no attribute ids, obtainStyledAttributes is skipped and an empty array comes back.
    if (attributeIds.length > 0) {
      final TypedArray typedArray =
          context.obtainStyledAttributes(attrs, attributeIds, defStyleAttr, defStyleRes);
      for (int i = 0; i < attributeIds.length; i++) {
        materialResourceIds[i] = typedArray.getResourceId(i, 0);
      }
      typedArray.recycle();
    }

    return materialResourceIds;
  }

  private static int resolveFirstStyleId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    // STYLE_ATTRS has one entry, so index 0 is the overlay style id, or 0 when none is set.
    return getThemeResourceIds(context, attrs, STYLE_ATTRS, defStyleAttr, defStyleRes)[0];
  }

  /**
   * Wraps the context with the theme overlay resolved from the view's attrs and default style.
   *
   * <p>The original context will be returned if there is no overlay or it is already applied.
   */
  public static Context wrap(Context parentContext, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    // No extra styles, so only the overlay and the view's theme are applied.
    return wrapWithStyles(parentContext, attrs, defStyleAttr, defStyleRes, /* attributeIds= */ new int[] {});
  }

  /**
   * Wraps the context with the theme overlay resolved from the view's attrs and default style, then
   * applies the styles found for {@code attributeIds} and the view's theme on top of it.
   *
   * <p>The original context will be returned if there is no overlay or it is already applied.
   *
   * @param parentContext the context to wrap the modified version of, if an overlay is applied.
   * @param attrs The attribute set for this XML widget, which contains inlined attributes.
   * @param defStyleAttr An attribute in the current theme that contains a reference to a style
   *     resource that supplies default values for the view. Can be 0 to not look for defaults in
   *     the theme.
   * @param defStyleRes A resource identifier of a style resource that supplies default values for
   *     the view, used only if defStyleAttr is 0 or can not be found in the theme. Can be 0 to not
   *     look for defaults.
   * @param attributeIds the attribute ids whose style resources are applied to the wrapped theme.
   */
  public static Context wrapWithStyles(Context parentContext, AttributeSet attrs, int defStyleAttr, int defStyleRes, int[] attributeIds)
  {
    final int styleId = resolveFirstStyleId(parentContext, attrs, defStyleAttr, defStyleRes);
    // Keep the parent context if there is no overlay or the parent already uses it.
    if ((parentContext instanceof ContextThemeWrapper &&
        ((ContextThemeWrapper) parentContext).getThemeResId() == styleId) || styleId == 0)
    {
      return parentContext;
    }

    // Layering order matters. The overlay is the base, then each found style, then the view's
    // theme. Each is forced over the previous one, so the view's theme wins on conflicts.
    final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(parentContext, styleId);
    for (int id : getThemeResourceIds(parentContext, attrs, attributeIds, defStyleAttr, defStyleRes)) {
      if (id == 0)
      {
        continue; // not found
      }
      contextThemeWrapper.getTheme().applyStyle(id, /* force= */ true);
    }

    // Only reached when an overlay exists. With styleId 0 the view's theme is not applied here at
    // all.
    final int themeResId = getThemeResourceId(parentContext, attrs);
    if (themeResId != 0)
    {
      contextThemeWrapper.getTheme().applyStyle(themeResId, /* force= */ true);
    }

    return contextThemeWrapper;
  }
}
