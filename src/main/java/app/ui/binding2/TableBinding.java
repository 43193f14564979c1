/*
 * Binds the header layout, whose TableLayout root holds twenty-seven child views, into final
 * fields for direct access. inflate builds the tree and hands it to bind. bind nests twenty-two
 * lookups in a fixed order and stops at the first absent view. It then casts the root and looks up
 * five more views, testing them together. A successful bind produces a binding in which
 * tableLayout and detailsTable are the same object. A failed one throws a NullPointerException
 * naming the id held in i.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evsario.ui_kit.UiKitLayouts;
import com.evsario.ui_kit.UiKitViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the children of the header layout, whose root must be a TableLayout.
 * getRoot() returns that root.
 */
public final class TableBinding implements ViewBinding {

    /**
     * The root; bind passes the same TableLayout for detailsTable, so both fields reference one
     * view.
     */
    @NonNull
    private final TableLayout tableLayout;

    /**
     * labelView through codeView, apart from iconView, are TextViews found by id among the root's
     * children; each must exist for bind to succeed.
     */
    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView amountView;

    @NonNull
    public final TextView balanceView;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TextView nameView;

    /**
     * The only ImageView child; the generic lookup's result is cast to ImageView on assignment, so
     * a different view type at that id throws ClassCastException in bind.
     */
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TextView totalView;

    @NonNull
    public final TextView feeView;

    @NonNull
    public final TextView taxView;

    @NonNull
    public final TextView discountView;

    @NonNull
    public final TextView noteView;

    @NonNull
    public final TextView codeView;

    /**
     * headerRow and footerRow are TableRow children of the root, found in the nested chain just
     * before summaryView.
     */
    @NonNull
    public final TableRow headerRow;

    @NonNull
    public final TableRow footerRow;

    @NonNull
    public final TextView summaryView;

    @NonNull
    public final TextView subtotalView;

    @NonNull
    public final TextView grandTotalView;

    /**
     * Not a child: bind sets it from the root view cast to TableLayout.
     */
    @NonNull
    public final TableLayout detailsTable;

    /**
     * footerView is the first of the five views looked up after the root cast.
     */
    @NonNull
    public final TextView footerView;

    public final TextView cashback;

    public final TextView cashbackTitle;

    /**
     * tableNotCurrentNumber and its Txt pair are looked up last; the Txt id is the final value of
     * i before the combined check.
     */
    public final TextView tableNotCurrentNumber;

    public final TextView tableNotCurrentNumberTxt;

    /**
     * Private; only bind calls it, passing arguments in the same order as the fields, so any
     * change to the parameter order must be matched at that single call site.
     */
    private TableBinding(
        @NonNull final TableLayout tableLayout,
        @NonNull final TextView labelView,
        @NonNull final TextView valueView,
        @NonNull final TextView dateView,
        @NonNull final TextView timeView,
        @NonNull final TextView amountView,
        @NonNull final TextView balanceView,
        @NonNull final TextView statusView,
        @NonNull final TextView nameView,
        @NonNull final ImageView iconView,
        @NonNull final TextView detailView,
        @NonNull final TextView countView,
        @NonNull final TextView totalView,
        @NonNull final TextView feeView,
        @NonNull final TextView taxView,
        @NonNull final TextView discountView,
        @NonNull final TextView noteView,
        @NonNull final TextView codeView,
        @NonNull final TableRow headerRow,
        @NonNull final TableRow footerRow,
        @NonNull final TextView summaryView,
        @NonNull final TextView subtotalView,
        @NonNull final TextView grandTotalView,
        @NonNull final TableLayout detailsTable,
        @NonNull final TextView footerView,
        @NonNull final TextView cashback,
        @NonNull final TextView cashbackTitle,
        @NonNull final TextView tableNotCurrentNumber,
        @NonNull final TextView tableNotCurrentNumberTxt
    ) {
        // Plain field assignments; no checks or copies happen here.
        this.tableLayout = tableLayout;
        this.labelView = labelView;
        this.valueView = valueView;
        this.dateView = dateView;
        this.timeView = timeView;
        this.amountView = amountView;
        this.balanceView = balanceView;
        this.statusView = statusView;
        this.nameView = nameView;
        this.iconView = iconView;
        this.detailView = detailView;
        this.countView = countView;
        this.totalView = totalView;
        this.feeView = feeView;
        this.taxView = taxView;
        this.discountView = discountView;
        this.noteView = noteView;
        this.codeView = codeView;
        this.headerRow = headerRow;
        this.footerRow = footerRow;
        this.summaryView = summaryView;
        this.subtotalView = subtotalView;
        this.grandTotalView = grandTotalView;
        this.detailsTable = detailsTable;
        this.footerView = footerView;
        this.cashback = cashback;
        this.cashbackTitle = cashbackTitle;
        this.tableNotCurrentNumber = tableNotCurrentNumber;
        this.tableNotCurrentNumberTxt = tableNotCurrentNumberTxt;
    }

    /**
     * Narrows ViewBinding.getRoot to TableLayout, returning the same object as detailsTable.
     */
    @NonNull
    @Override
    public TableLayout getRoot() {
        return tableLayout;
    }

    /**
     * Also callable on a view inflated elsewhere, provided rootView is this layout's TableLayout
     * root and every child listed below is present.
     */
    public static TableBinding bind(@NonNull final View rootView) {
        // Holds the id of the latest lookup; only the throw at the end reads it, to name the view
        // in the exception message.
        int i;

        // Each lookup assigns i first and then searches rootView's children; a null result skips
        // the rest of the nest and falls through to the throw with i still set to that id.
        i = UiKitViewIds.viewIdA;
        final TextView labelView = ViewBindings.findChildViewById(rootView, i);

        if (labelView != null) {
            i = UiKitViewIds.viewIdB;
            final TextView valueView = ViewBindings.findChildViewById(rootView, i);

            if (valueView != null) {
                i = UiKitViewIds.viewIdC;
                final TextView dateView = ViewBindings.findChildViewById(rootView, i);

                if (dateView != null) {
                    i = UiKitViewIds.viewIdD;
                    final TextView timeView = ViewBindings.findChildViewById(rootView, i);

                    if (timeView != null) {
                        i = UiKitViewIds.viewIdE;
                        final TextView amountView = ViewBindings.findChildViewById(rootView, i);

                        if (amountView != null) {
                            i = UiKitViewIds.viewIdF;
                            final TextView balanceView = ViewBindings.findChildViewById(rootView, i);

                            if (balanceView != null) {
                                i = UiKitViewIds.viewIdG;
                                final TextView statusView = ViewBindings.findChildViewById(rootView, i);

                                if (statusView != null) {
                                    i = UiKitViewIds.viewIdH;
                                    final TextView nameView = ViewBindings.findChildViewById(rootView, i);

                                    if (nameView != null) {
                                        i = UiKitViewIds.viewIdI;
                                        // findChildViewById returns null when no child has the id,
                                        // and that null is the only condition each nesting level
                                        // tests.
                                        final ImageView iconView = ViewBindings.findChildViewById(rootView, i);

                                        if (iconView != null) {
                                            i = UiKitViewIds.viewIdL;
                                            final TextView detailView = ViewBindings.findChildViewById(rootView, i);

                                            if (detailView != null) {
                                                i = UiKitViewIds.viewIdM;
                                                final TextView countView = ViewBindings.findChildViewById(rootView, i);

                                                // Each nesting level adds one view; the depth
                                                // follows the constructor's parameter order up to
                                                // grandTotalView.
                                                if (countView != null) {
                                                    i = UiKitViewIds.viewIdN;
                                                    final TextView totalView = ViewBindings.findChildViewById(rootView, i);

                                                    if (totalView != null) {
                                                        i = UiKitViewIds.viewIdO;
                                                        final TextView feeView = ViewBindings.findChildViewById(rootView, i);

                                                        if (feeView != null) {
                                                            i = UiKitViewIds.viewIdP;
                                                            final TextView taxView = ViewBindings.findChildViewById(rootView, i);

                                                            if (taxView != null) {
                                                                i = UiKitViewIds.viewIdQ;
                                                                final TextView discountView = ViewBindings.findChildViewById(rootView, i);

                                                                if (discountView != null) {
                                                                    i = UiKitViewIds.viewIdS;
                                                                    final TextView noteView = ViewBindings.findChildViewById(rootView, i);

                                                                    if (noteView != null) {
                                                                        i = UiKitViewIds.viewIdT;
                                                                        final TextView codeView = ViewBindings.findChildViewById(rootView, i);

                                                                        if (codeView != null) {
                                                                            i = UiKitViewIds.viewIdU;
                                                                            // Typed TableRow lookup: if the view at this id, or
                                                                            // at the footer id below, is not a TableRow, the
                                                                            // assignment throws ClassCastException instead of
                                                                            // the missing-view exception.
                                                                            final TableRow headerRow = ViewBindings.findChildViewById(rootView, i);

                                                                            if (headerRow != null) {
                                                                                i = UiKitViewIds.viewIdV;
                                                                                final TableRow footerRow = ViewBindings.findChildViewById(rootView, i);

                                                                                if (footerRow != null) {
                                                                                    i = UiKitViewIds.viewIdW;
                                                                                    final TextView summaryView = ViewBindings.findChildViewById(rootView, i);

                                                                                    // summaryView uses viewIdW, the same id constant
                                                                                    // DialogBinding uses for actionView; each binding
                                                                                    // searches only its own root, so the two do not
                                                                                    // collide.
                                                                                    if (summaryView != null) {
                                                                                        i = UiKitViewIds.viewIdX;
                                                                                        final TextView subtotalView = ViewBindings.findChildViewById(rootView, i);

                                                                                        if (subtotalView != null) {
                                                                                            i = UiKitViewIds.viewIdY;
                                                                                            final TextView grandTotalView = ViewBindings.findChildViewById(rootView, i);

                                                                                            // Last of the twenty-two nested checks; only past
                                                                                            // this point does the root cast run.
                                                                                            if (grandTotalView != null) {
                                                                                                // Casting here means that a root which is not a
                                                                                                // TableLayout throws ClassCastException only after
                                                                                                // all twenty-two children were found; a child
                                                                                                // missing earlier is reported first, as a
                                                                                                // NullPointerException.
                                                                                                final TableLayout detailsTable = (TableLayout) rootView;
                                                                                                i = UiKitViewIds.viewIdZ;
                                                                                                // From here the five lookups run back to back
                                                                                                // without a null check between them, so all five
                                                                                                // searches happen even when an early one finds
                                                                                                // nothing.
                                                                                                final TextView footerView = ViewBindings.findChildViewById(rootView, i);

                                                                                                // cashback and cashbackTitle get no check of their
                                                                                                // own; their results are tested only in the combined
                                                                                                // condition below.
                                                                                                i = UiKitViewIds.cashback;
                                                                                                final TextView cashback = ViewBindings.findChildViewById(rootView, i);
                                                                                                i = UiKitViewIds.cashbackTitle;
                                                                                                final TextView cashbackTitle = ViewBindings.findChildViewById(rootView, i);
                                                                                                i = UiKitViewIds.tableNotCurrentNumber;
                                                                                                final TextView tableNotCurrentNumber = ViewBindings.findChildViewById(rootView, i);
                                                                                                i = UiKitViewIds.tableNotCurrentNumberTxt;
                                                                                                final TextView tableNotCurrentNumberTxt = ViewBindings.findChildViewById(rootView, i);

                                                                                                // The five remaining views are checked together.
                                                                                                // Each lookup overwrote i, so a failure here leaves
                                                                                                // i holding the tableNotCurrentNumberTxt id, and the
                                                                                                // message names that id whichever of the five was
                                                                                                // absent.
                                                                                                if (footerView != null && cashback != null && cashbackTitle != null
                                                                                                        && tableNotCurrentNumber != null && tableNotCurrentNumberTxt != null) {
                                                                                                    // The root is passed twice, once as tableLayout and
                                                                                                    // once as detailsTable; the cast cannot fail,
                                                                                                    // because the same cast already ran above.
                                                                                                    return new TableBinding(
                                                                                                        (TableLayout) rootView,
                                                                                                        labelView,
                                                                                                        valueView,
                                                                                                        dateView,
                                                                                                        timeView,
                                                                                                        amountView,
                                                                                                        balanceView,
                                                                                                        statusView,
                                                                                                        nameView,
                                                                                                        iconView,
                                                                                                        detailView,
                                                                                                        countView,
                                                                                                        totalView,
                                                                                                        feeView,
                                                                                                        taxView,
                                                                                                        discountView,
                                                                                                        noteView,
                                                                                                        codeView,
                                                                                                        headerRow,
                                                                                                        footerRow,
                                                                                                        summaryView,
                                                                                                        subtotalView,
                                                                                                        grandTotalView,
                                                                                                        detailsTable,
                                                                                                        footerView,
                                                                                                        cashback,
                                                                                                        cashbackTitle,
                                                                                                        tableNotCurrentNumber,
                                                                                                        tableNotCurrentNumberTxt
                                                                                                    );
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName resolves i to a full resource name for the message and itself throws
        // Resources.NotFoundException if the id is unknown. Example: if dateView is missing, i was
        // set to viewIdC just before that lookup, so the message ends with that id's name.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(i)));

    }

    @NonNull
    public static TableBinding inflate(@NonNull final LayoutInflater layoutInflater,
        @Nullable final ViewGroup viewGroup, final boolean isAttachedToRoot) {
        // Inflates with attachToRoot false, so the returned view is the layout's own root rather
        // than viewGroup; viewGroup only supplies layout params here.
        final View view = layoutInflater.inflate(UiKitLayouts.layoutHeader, viewGroup, false);

        // Manual attach: with isAttachedToRoot true, viewGroup must be non-null, since addView is
        // called on it directly.
        if (isAttachedToRoot) {
            viewGroup.addView(view);
        }
        // bind can still throw if a required child is missing or the root is not a TableLayout,
        // and by then the view may already have been added to viewGroup.
        return bind(view);
    }
}
