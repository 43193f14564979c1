/*
 * Binds a filter panel's view tree to typed fields: bind looks up each required child of a
 * ReportFilterLayout root by ID, fails fast with a NullPointerException naming the first missing
 * ID, and hands the cash section's view to CashFilterBinding.bind. The root itself serves both as
 * getRoot() and as filterLayout, so the binding holds no state beyond these final references.
 */
package app.report.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsario.report.ReportFilterLayout;
import com.evsario.report.ReportIds;

import app.filter.CashFilterBinding;

public final class ReportFilterBinding implements ViewBinding {
    private final ReportFilterLayout rootLayout;

    public final CheckBox callsCheckBox;
    public final CheckBox cashCheckBox;
    public final CashFilterBinding cashFilter;
    public final CheckBox dataCheckBox;
    public final Button applyButton;
    /**
     * Same object as the root; bind takes it by casting the root, not by searching children.
     */
    public final ReportFilterLayout filterLayout;
    public final SwitchCompat hideFreeSwitch;
    public final CheckBox smsCheckBox;
    public final TextView titleText;

    /**
     * Parameters come in a different order from the field declarations; bind passes its arguments
     * in this parameter order.
     */
    private ReportFilterBinding(
            ReportFilterLayout rootLayout,
            CheckBox dataCheckBox,
            SwitchCompat hideFreeSwitch,
            CheckBox callsCheckBox,
            CheckBox smsCheckBox,
            CashFilterBinding cashFilter,
            ReportFilterLayout filterLayout,
            TextView titleText,
            Button applyButton,
            CheckBox cashCheckBox
    ) {
        this.rootLayout = rootLayout;
        this.dataCheckBox = dataCheckBox;
        this.hideFreeSwitch = hideFreeSwitch;
        this.callsCheckBox = callsCheckBox;
        this.smsCheckBox = smsCheckBox;
        this.cashFilter = cashFilter;
        this.filterLayout = filterLayout;
        this.titleText = titleText;
        this.applyButton = applyButton;
        this.cashCheckBox = cashCheckBox;
    }

    /**
     * Lookups run in a fixed order and stop at the first absent ID, so only that one ID is
     * reported; a child found with the wrong type fails its cast with ClassCastException instead.
     */
    public static ReportFilterBinding bind(View root) {
        CheckBox dataCheckBox = (CheckBox) ViewBindings.findChildViewById(root, ReportIds.dataCheckBox);
        if (dataCheckBox == null) {
            throw missingView(root, ReportIds.dataCheckBox);
        }

        SwitchCompat hideFreeSwitch = (SwitchCompat) ViewBindings.findChildViewById(root, ReportIds.hideFreeSwitch);
        if (hideFreeSwitch == null) {
            throw missingView(root, ReportIds.hideFreeSwitch);
        }

        CheckBox callsCheckBox = (CheckBox) ViewBindings.findChildViewById(root, ReportIds.callsCheckBox);
        if (callsCheckBox == null) {
            throw missingView(root, ReportIds.callsCheckBox);
        }

        CheckBox smsCheckBox = (CheckBox) ViewBindings.findChildViewById(root, ReportIds.smsCheckBox);
        if (smsCheckBox == null) {
            throw missingView(root, ReportIds.smsCheckBox);
        }

        // Kept as a plain View and passed to CashFilterBinding.bind; the resulting binding, not
        // this view, is what gets stored.
        View cashView = ViewBindings.findChildViewById(root, ReportIds.cashFilter);
        if (cashView == null) {
            throw missingView(root, ReportIds.cashFilter);
        }
        CashFilterBinding cashFilter = CashFilterBinding.bind(cashView);

        // The root is the panel itself; if it is not a ReportFilterLayout, this cast throws
        // ClassCastException after the earlier lookups have succeeded.
        ReportFilterLayout filterLayout = (ReportFilterLayout) root;

        TextView titleText = (TextView) ViewBindings.findChildViewById(root, ReportIds.titleText);
        if (titleText == null) {
            throw missingView(root, ReportIds.titleText);
        }

        Button applyButton = (Button) ViewBindings.findChildViewById(root, ReportIds.applyButton);
        if (applyButton == null) {
            throw missingView(root, ReportIds.applyButton);
        }

        CheckBox cashCheckBox = (CheckBox) ViewBindings.findChildViewById(root, ReportIds.cashCheckBox);
        if (cashCheckBox == null) {
            throw missingView(root, ReportIds.cashCheckBox);
        }

        // The root is cast again for rootLayout, so rootLayout and filterLayout refer to the same
        // view.
        return new ReportFilterBinding(
                (ReportFilterLayout) root,
                dataCheckBox,
                hideFreeSwitch,
                callsCheckBox,
                smsCheckBox,
                cashFilter,
                filterLayout,
                titleText,
                applyButton,
                cashCheckBox
        );
    }

    @Override
    public ReportFilterLayout getRoot() {
        return rootLayout;
    }

    /**
     * Returns rather than throws, so each caller writes throw missingView(...) and the compiler
     * treats the branch as ending. getResourceName turns the ID into its package:type/name form
     * for the message, and throws Resources.NotFoundException itself if the ID is unknown.
     */
    private static NullPointerException missingView(View root, int viewId) {
        String resourceName = root.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
