/*
 * Binds a dense text layout: inflate builds LayoutIds.textGrid and optionally adds it to a parent.
 * bind then looks up fourteen TextViews and one ConstraintLayout panel under a LinearLayout root
 * and stores them in public final fields named after their IDs. Callers fill the texts through
 * these fields. Binding either yields all fifteen references or throws a NullPointerException for
 * the first missing ID.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class TextGridBinding implements ViewBinding {
    /**
     * Each textN field holds the view found under ViewIds.textN; panel holds the view under
     * ViewIds.textPanel.
     */
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final TextView text6;
    public final TextView text7;
    public final TextView text8;
    public final TextView text9;
    public final TextView text10;
    public final TextView text11;
    /**
     * Declared between text11 and text12, matching its position in both the constructor and the
     * lookup sequence.
     */
    public final ConstraintLayout panel;
    public final TextView text12;
    public final TextView text13;
    public final TextView text14;

    private final LinearLayout root;

    /**
     * Sixteen positional parameters: root, text1 to text11, the panel, then text12 to text14.
     * Fourteen of them share the TextView type, so a reordered argument compiles and binds a view
     * to the wrong field without any error.
     */
    private TextGridBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, ConstraintLayout constraintLayout, TextView textView12, TextView textView13, TextView textView14) {
        this.root = linearLayout;
        this.text1 = textView;
        this.text2 = textView2;
        this.text3 = textView3;
        this.text4 = textView4;
        this.text5 = textView5;
        this.text6 = textView6;
        this.text7 = textView7;
        this.text8 = textView8;
        this.text9 = textView9;
        this.text10 = textView10;
        this.text11 = textView11;
        this.panel = constraintLayout;
        this.text12 = textView12;
        this.text13 = textView13;
        this.text14 = textView14;
    }

    public static TextGridBinding bind(View view) {
        // Fifteen lookups run strictly in sequence, each nested inside the previous non-null
        // check, so the first null ends the search. i is reassigned before each lookup and never
        // changes after a failure, which makes the exception name exactly the ID that failed.
        // Example: text1 to text4 are found, text5 is absent and text9 is also absent, so control
        // falls out with i equal to ViewIds.text5, and only that resource name appears in the
        // message.
        int i = ViewIds.text1;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = ViewIds.text2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = ViewIds.text3;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView3 != null) {
                    i = ViewIds.text4;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView4 != null) {
                        i = ViewIds.text5;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView5 != null) {
                            i = ViewIds.text6;
                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView6 != null) {
                                i = ViewIds.text7;
                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView7 != null) {
                                    i = ViewIds.text8;
                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView8 != null) {
                                        i = ViewIds.text9;
                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView9 != null) {
                                            i = ViewIds.text10;
                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView10 != null) {
                                                i = ViewIds.text11;
                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView11 != null) {
                                                    i = ViewIds.textPanel;
                                                    // The panel is the only child that is not a
                                                    // TextView; a view under ViewIds.textPanel that is
                                                    // not a ConstraintLayout fails the cast with
                                                    // ClassCastException before the null check runs.
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                    if (constraintLayout != null) {
                                                        i = ViewIds.text12;
                                                        TextView textView12 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView12 != null) {
                                                            i = ViewIds.text13;
                                                            TextView textView13 = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textView13 != null) {
                                                                i = ViewIds.text14;
                                                                TextView textView14 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView14 != null) {
                                                                    // The root cast requires the layout's top view to be
                                                                    // a LinearLayout.
                                                                    return new TextGridBinding((LinearLayout) view, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, constraintLayout, textView12, textView13, textView14);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves i through the view's own Resources, so the message carries the
        // readable resource name rather than the raw integer. An ID unknown to those Resources
        // would throw Resources.NotFoundException here instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TextGridBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false, so the call returns the LinearLayout itself. The view
        // is added to the parent afterwards only when z is true, which then requires a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(LayoutIds.textGrid, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override 
    public LinearLayout getRoot() {
        return this.root;
    }
}
