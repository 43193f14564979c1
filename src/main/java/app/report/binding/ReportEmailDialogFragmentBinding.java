/*
 * Inflates or binds a dialog layout whose root is a FrameLayout with eleven required children.
 * bind looks the children up by id from one array and casts each by its position, so the id order
 * and the constructor arguments must stay in step. The first missing id stops binding with a
 * NullPointerException that names it.
 */
package app.report.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ge.beeline.odp.R;

/**
 * The report-by-e-mail dialog: the form (address twice, report type, send and cancel), its
 * progress, and the result with its close button.
 */
public final class ReportEmailDialogFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final View content;
    public final EditText email;
    public final EditText emailRepeat;
    public final RadioGroup radioGroup;
    public final Button sendButton;
    public final Button cancelButton;
    public final View progress;
    public final View resultContainer;
    public final ImageView resultImage;
    public final TextView resultText;
    public final Button closeButton;

    private ReportEmailDialogFragmentBinding(FrameLayout rootView, View content, EditText email,
            EditText emailRepeat, RadioGroup radioGroup, Button sendButton, Button cancelButton,
            View progress, View resultContainer, ImageView resultImage, TextView resultText,
            Button closeButton) {
        this.rootView = rootView;
        this.content = content;
        this.email = email;
        this.emailRepeat = emailRepeat;
        this.radioGroup = radioGroup;
        this.sendButton = sendButton;
        this.cancelButton = cancelButton;
        this.progress = progress;
        this.resultContainer = resultContainer;
        this.resultImage = resultImage;
        this.resultText = resultText;
        this.closeButton = closeButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ReportEmailDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach set to false, so the call returns the layout's own root
        // rather than the parent; parent is only used to build the root's layout params.
        View root = inflater.inflate(R.layout.report_email_dialog_fragment, parent, false);
        if (attachToParent) {
            // Here parent must be non-null, or addView throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReportEmailDialogFragmentBinding bind(View root) {
        // The index of each id is the index used in the constructor call below: for example ids[3]
        // is report_email_type, found as views[3] and cast to RadioGroup. Reordering one list
        // without the other would cast the wrong view or throw ClassCastException.
        int[] ids = {R.id.report_email_content, R.id.report_email, R.id.report_email_repeat,
                R.id.report_email_type, R.id.report_email_send, R.id.report_email_cancel,
                R.id.report_email_progress, R.id.report_email_result, R.id.report_email_result_image,
                R.id.report_email_result_text, R.id.report_email_close};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            // The loop stops at the first null, so only that one id is named even when several are
            // missing.
            if (views[i] == null) {
                String missingId = root.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // content, progress and resultContainer stay plain View, so those three ids can be any
        // view type; the other casts fail if the layout uses an incompatible class.
        return new ReportEmailDialogFragmentBinding((FrameLayout) root, views[0], (EditText) views[1],
                (EditText) views[2], (RadioGroup) views[3], (Button) views[4], (Button) views[5],
                views[6], views[7], (ImageView) views[8], (TextView) views[9], (Button) views[10]);
    }
}
