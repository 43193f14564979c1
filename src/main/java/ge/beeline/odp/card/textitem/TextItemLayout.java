/*
 * A LinearLayout that shows a TextItem as an optional title row above a description text.
 * setTextItem stores the item and runs updateViews, which removes the title or description view
 * when its text is null or h_2.r returns true for it, and otherwise binds it. Unless the item's
 * expand state is 2, the bound title gets an up/down chevron and an ExpandCollapseHelper toggle
 * that shows and hides the description. Every child lookup goes through findViewCached, which
 * stores each view it finds in the views map by resource id.
 */
package ge.beeline.odp.card.textitem;

import ag.o_2;
import ag.p_2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsario.data.model.AccountData;
import com.evsario.data.ussdmenu.TextItem;

import ed.ViewIds;

import ge.beeline.odp.R;

import java.util.LinkedHashMap;
import java.util.Map;

import sg.h_2;

import tf.ExpandCollapseHelper;

import u0.f_2;

import vd.ViewUtils;

public final class TextItemLayout extends LinearLayout {
    /**
     * Null until setTextItem is called; while it is null, updateViews leaves the children
     * untouched.
     */
    private TextItem textItem;

    /**
     * Looks in the cache first and on a miss searches this layout's children; only non-null
     * results are stored, so an id with no view is searched again on every call.
     */
    public View findViewCached(int resId) {
        Map<Integer, View> cache = this.views;
        View cached = cache.get(resId);
        if (cached == null) {
            View found = this.findViewById(resId);
            if (found == null) {
                return null;
            } else {
                cache.put(resId, found);
                return found;
            }
        } else {
            return cached;
        }
    }

    public TextItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each part is handled on its own, so an item can end up with a title only, a description
     * only, both, or neither.
     */
    private final void updateViews() {
        TextItem item = this.textItem;
        if (item != null) {
            CharSequence title = item.getTitle();
            // The title view is removed from the layout rather than hidden, so it takes no space.
            if (title == null || h_2.r(title)) {
                TextView titleView = (TextView) this.findViewCached(ViewIds.title);
                removeView(titleView);
            } else {
                this.setupTitle(item);
            }

            CharSequence description = item.getDescription();
            CharSequence trimmed;
            if (description != null) {
                // The description is passed through h_2.r0, and the blank test and the bound text
                // both use that result rather than the raw value.
                trimmed = h_2.r0(description);
            } else {
                trimmed = null;
            }

            if (trimmed == null || h_2.r(trimmed)) {
                TextView descriptionView = (TextView) this.findViewCached(ViewIds.description);
                this.removeView(descriptionView);
            } else {
                this.bindDescription(item, trimmed);
            }
        }

    }

    /**
     * Receives the description already processed in updateViews, so it never sees a null or
     * h_2.r-matching text.
     */
    private final void bindDescription(TextItem item, CharSequence text) {
        Typeface typeface;
        // Font style 0 selects the roman face; any other value selects medium.
        if (item.getFontStyle() == 0) {
            typeface = f_2.f(this.getContext(), R.font.helvetica_roman);
        } else {
            typeface = f_2.f(this.getContext(), R.font.helvetica_medium);
        }

        ((TextView) this.findViewCached(ViewIds.description)).setTypeface(typeface);
        TextView descriptionView = (TextView) this.findViewCached(ViewIds.description);
        descriptionView.setText(text);

        // Link detection runs inside try/catch, so a failure in Linkify leaves the plain text
        // shown instead of aborting the bind.
        try {
            o_2.a_2 companion = o_2.h;
            descriptionView = (TextView) this.findViewCached(ViewIds.description);
            // 15 = Linkify.ALL
            boolean linked = Linkify.addLinks(descriptionView, 15);
            o_2.a(linked);
        } catch (Throwable error) {
            o_2.a_2 companion = o_2.h;
            o_2.a(p_2.a(error));
        }

        // Expand state 0 makes the description VISIBLE (0) and any other state except 2 makes it
        // GONE (8). With state 2, setupTitle installs no toggle, so visibility is left unchanged.
        if (item.getExpandState() != 2) {
            int visibility;
            if (item.getExpandState() == 0) {
                visibility = 0;
            } else {
                visibility = 8;
            }
            TextView target = (TextView) this.findViewCached(ViewIds.description);
            target.setVisibility(visibility);
        } else {
            TextView titleView = (TextView) this.findViewCached(ViewIds.title);
            CharSequence titleText;
            if (titleView != null) {
                titleText = titleView.getText();
            } else {
                titleText = null;
            }

            // In state 2 with an empty title, the title view is hidden and the description's top
            // padding is set to 0. Left, right and bottom padding are kept, so no gap is left
            // where the title would have been.
            if (titleText == null || h_2.r(titleText)) {
                titleView = (TextView) this.findViewCached(ViewIds.title);
                if (titleView != null) {
                    ViewUtils.hide((View) titleView);
                }

                TextView paddedView = (TextView) this.findViewCached(ViewIds.description);
                paddedView.setPadding(
                        ((TextView) this.findViewCached(ViewIds.description)).getPaddingLeft(),
                        0, ((TextView) this.findViewCached(ViewIds.description)).getPaddingRight(),
                        ((TextView) this.findViewCached(ViewIds.description)).getPaddingBottom());
            }
        }
    }

    /**
     * Sets the styled title in the medium face, with a background that depends on the shared
     * AccountData.
     */
    private final void setupTitle(TextItem item) {
        ((TextView) this.findViewCached(ViewIds.title)).setText(item.getStyledTitle());
        Typeface typeface = f_2.f(this.getContext(), R.font.helvetica_medium);
        TextView titleView = (TextView) this.findViewCached(ViewIds.title);
        titleView.setTypeface(typeface);
        AccountData accountData = AccountData.getInstance();
        int background = R.drawable.btn_border_bg;
        // The btb border is used only when an AccountData instance exists and reports isBtb. A
        // null instance falls back to the default border.
        if (accountData != null && accountData.isBtb()) {
            background = R.drawable.btn_border_bg_btb;
        }

        ((TextView) this.findViewCached(ViewIds.title)).setBackgroundResource(background);
        // For every expand state except 2, the title starts with the up chevron. setInitialState
        // pairs it with the description, and the ToggleListener, built with the same up and down
        // chevrons, is passed to c_2.w together with the title view.
        if (item.getExpandState() != 2) {
            titleView = (TextView) this.findViewCached(ViewIds.title);
            ViewUtils.show(titleView);
            titleView = (TextView) this.findViewCached(ViewIds.title);
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.shevron_black_up, 0);
            TextView descriptionView = (TextView) this.findViewCached(ViewIds.description);
            ExpandCollapseHelper.ToggleListener toggleListener = new ExpandCollapseHelper.ToggleListener(
                    descriptionView, R.drawable.shevron_black_up,
                    R.drawable.shevron_black_down);
            ExpandCollapseHelper helper = ExpandCollapseHelper.INSTANCE;
            TextView headerView = (TextView) this.findViewCached(ViewIds.title);
            helper.setInitialState(headerView, (TextView) this.findViewCached(ViewIds.description),
                    R.drawable.shevron_black_up, R.drawable.shevron_black_down);
            com.appdynamics.eumagent.runtime.c_2.w((TextView) this.findViewCached(ViewIds.title), toggleListener);
        }

    }


    /**
     * Must be called after the layout's children exist, because updateViews looks them up by id at
     * once.
     */
    public final void setTextItem(TextItem textItem) {
        this.textItem = textItem;
        this.updateViews();
    }
    /**
     * Cache for findViewCached, keyed by view resource id.
     */
    public Map<Integer, View> views = new LinkedHashMap<>();
}
