/*
 * Binds a scrollable card layout: inflate builds LayoutIds.scrollCard and optionally attaches it
 * to a parent. bind then resolves eight required children under a ScrollView root, among them a
 * CardView, an AppCompatButton and two FrameLayouts. The fields are public and final, so callers
 * read them directly, and any missing child stops binding with a NullPointerException naming its
 * ID.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ScrollCardBinding implements ViewBinding {
    /**
     * Fields are declared in a different order from the constructor and the lookups; the
     * constructor assigns each one by parameter, so the order of this list does not matter.
     */
    public final AppCompatButton actionButton;
    public final CardView card;
    public final LinearLayout container;
    /**
     * Filled from ViewIds.secondaryIcon; frame comes from ViewIds.contentFrame, container from
     * ViewIds.contentContainer and footer from ViewIds.footerFrame.
     */
    public final ImageView badge;
    public final FrameLayout frame;
    public final ImageView icon;
    public final FrameLayout footer;
    public final TextView title;

    private final ScrollView root;

    /**
     * Parameters follow the lookup order in bind, not the field order. Swapping two of the same
     * type, such as the two ImageViews or the two FrameLayouts, would still compile and would
     * silently cross those fields.
     */
    private ScrollCardBinding(ScrollView scrollView, ImageView imageView, LinearLayout linearLayout, ImageView imageView2, FrameLayout frameLayout, AppCompatButton appCompatButton, CardView cardView, FrameLayout frameLayout2, TextView textView) {
        this.root = scrollView;
        this.icon = imageView;
        this.container = linearLayout;
        this.badge = imageView2;
        this.frame = frameLayout;
        this.actionButton = appCompatButton;
        this.card = cardView;
        this.footer = frameLayout2;
        this.title = textView;
    }

    public static ScrollCardBinding bind(View view) {
        // i carries the ID currently sought, so the throw names the first one missing. Example:
        // icon, contentContainer and secondaryIcon are found but contentFrame is absent, so the
        // message names ViewIds.contentFrame.
        int i = ViewIds.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ViewIds.contentContainer;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = ViewIds.secondaryIcon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = ViewIds.contentFrame;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (frameLayout != null) {
                        i = ViewIds.actionButton;
                        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, i);
                        if (appCompatButton != null) {
                            i = ViewIds.card;
                            CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
                            if (cardView != null) {
                                i = ViewIds.footerFrame;
                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                if (frameLayout2 != null) {
                                    i = ViewIds.titleText;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView != null) {
                                        return new ScrollCardBinding((ScrollView) view, imageView, linearLayout, imageView2, frameLayout, appCompatButton, cardView, frameLayout2, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ScrollCardBinding inflate(LayoutInflater layoutInflater) {
        // Detached inflation; the caller attaches getRoot.
        return inflate(layoutInflater, null, false);
    }

    public static ScrollCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With attachToRoot false the inflater returns the ScrollView itself, which bind casts; z
        // true with a null viewGroup throws at addView.
        View inflate = layoutInflater.inflate(LayoutIds.scrollCard, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override 
    public ScrollView getRoot() {
        return this.root;
    }
}
