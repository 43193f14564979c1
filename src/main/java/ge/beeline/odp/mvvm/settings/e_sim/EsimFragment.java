/*
 * Screen showing the subscriber's eSIM. It asks SettingsViewModel for the eSIM data, shows the
 * returned number and a QR code built from the payload, and offers actions to change the contact
 * email, open a SIM-change page for the current language, and toggle a details block. Email
 * changes go through a dialog whose confirm button calls requestEmailChange. The esimMessageResult
 * is shown in an alert, and the stored AppPrefs email is refreshed from the loaded email only when
 * it is empty at view creation. All view lookups go through an id cache that is cleared in
 * onDestroyView, and every observer is tied to the view lifecycle.
 */
package ge.beeline.odp.mvvm.settings.e_sim;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.evsario.data.model.AccountData;
import com.evsario.data.model.Email;
import com.evsario.data.model.EsimMessageData;
import com.evsario.data.model.EsimModel;

import ed.ViewIds;

import ge.beeline.odp.App;
import ge.beeline.odp.R;
import ge.beeline.odp.mvvm.settings.SettingsViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ki.Logger;

import mf.ViewModelFactory;

import ph.AppPrefs;

import sf.Resource;

import vd.ViewUtils;

import wd.FirebaseLogger;

public final class EsimFragment extends Fragment {
    public ViewModelFactory factory;
    public FirebaseLogger firebaseLogger;
    /**
     * The trimmed QR payload most recently received; it is set only when the eSIM result carries
     * non-null qrData.
     */
    private String qrText;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Read from AppPrefs once per fragment instance, the first time the email dialog opens, and
     * used only to pick the field's border style.
     */
    private final Lazy<AccountData> accountData = LazyKt.lazy(AccountDataProvider.INSTANCE);
    private final Lazy<SettingsViewModel> settingsViewModel;
    /**
     * The name is inverted relative to its effect: true means the next details click will show the
     * block. It starts true, and the block starts as the layout defines it.
     */
    private boolean detailsExpanded;

    public EsimFragment() {
        // Created on first use from this fragment's ViewModelStore through getFactory, so factory
        // must be set before the first getSettingsViewModel call.
        settingsViewModel = LazyKt.lazy(() ->
                new ViewModelProvider(getViewModelStore(), getFactory()).get(SettingsViewModel.class));
        App.Companion.getAppComponent().inject(this);
        detailsExpanded = true;
    }

    private static void onSimChangeClick(EsimFragment fragment, View view) {
        // ru, ka and en each open their own page through ACTION_VIEW. Any other language value
        // makes the click do nothing.
        if (AppPrefs.getLanguage().equals("ru")) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://operator.example/ru/sim-change")));
        } else if (AppPrefs.getLanguage().equals("ka")) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://operator.example/ka/sim-change")));
        } else if (AppPrefs.getLanguage().equals("en")) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://operator.example/en/sim-change")));
        }
    }

    /**
     * Only a Success changes anything: the trimmed email string is written to AppPrefs.
     */
    private static void onEmailResult(Resource<?> state) {
        if (state instanceof Resource.Error) {
            Throwable error = (Throwable) ((Resource.Error) state).getError().getThrowable();
        } else if (state instanceof Resource.Success) {
            AppPrefs.setEmail(StringsKt.trim(((Email) ((Resource.Success) state).getData()).email.toString()).toString());
        }
    }

    private static void onChangeEmailClick(EsimFragment fragment, View view) {
        // Inflates send_email_layout with a null parent, because the dialog builder attaches it as
        // the dialog's view.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext(),
                R.style.Dialog_Alert_Theme_IOS);
        View dialogView = fragment.getLayoutInflater().inflate(R.layout.send_email_layout, null);
        builder.setView(dialogView);
        // show returns the live dialog, which the yes and no handlers below capture so they can
        // dismiss it.
        AlertDialog dialog = builder.show();
        AccountData data = fragment.getAccountData();
        // A btb account gets the btb border; a non-btb account or missing data gets the plain
        // border. This uses the AppPrefs value, not AccountData.getInstance as onViewCreated does.
        if (data == null || !data.isBtb()) {
            ((EditText) dialogView.findViewById(ViewIds.email)).setBackgroundResource(R.drawable.btn_border_bg);
        } else {
            ((EditText) dialogView.findViewById(ViewIds.email))
                    .setBackgroundResource(R.drawable.btn_border_bg_btb);
        }
        ((EditText) dialogView.findViewById(ViewIds.email)).setText(AppPrefs.getEmail());
        com.appdynamics.eumagent.runtime.c_2.w((TextView) dialogView.findViewById(ViewIds.btn_yes),
                clicked -> onSendEmailConfirm(fragment, dialogView, dialog, clicked));
        com.appdynamics.eumagent.runtime.c_2.w((TextView) dialogView.findViewById(ViewIds.btn_no),
                clicked -> onSendEmailCancel(dialog, clicked));
    }

    private static void onSendEmailConfirm(EsimFragment fragment, View dialogView, AlertDialog dialog, View view) {
        // Sends the trimmed field text and closes the dialog right away; the outcome arrives
        // through the view model, not here.
        fragment.getSettingsViewModel().requestEmailChange(
                StringsKt.trim(((EditText) dialogView.findViewById(ViewIds.email)).getText().toString()).toString());
        dialog.dismiss();
    }

    private static void onSendEmailCancel(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Success shows the message text in an alert and logs it; Error goes to showError only while a
     * context is attached.
     */
    private static void onEsimMessageResult(EsimFragment fragment, Resource<?> state) {
        if (state instanceof Resource.Success) {
            androidx.appcompat.app.AlertDialog.Builder builder =
                    new androidx.appcompat.app.AlertDialog.Builder(fragment.requireContext());
            String esimMessageText = ((EsimMessageData) ((Resource.Success) state).getData()).getMessage().getText();
            builder.setMessage(esimMessageText);
            Logger.log(" esimMessageText " + esimMessageText);
            builder.setPositiveButton(fragment.getString(R.string.action_ok),
                    (dialog, which) -> onDialogOk(dialog, which));
            builder.show();
        } else if (state instanceof Resource.Error) {
            Throwable error = (Throwable) ((Resource.Error) state).getError().getThrowable();
            Context context = fragment.getContext();
            if (context != null) {
                // default-argument form of showError
                ViewUtils.showError(context, error, null, 2, null);
            }
        }
    }

    private static void onDialogOk(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private AccountData getAccountData() {
        return accountData.getValue();
    }

    private SettingsViewModel getSettingsViewModel() {
        return settingsViewModel.getValue();
    }

    private static void onEsimResult(EsimFragment fragment, Resource<?> state) {
        // The number text is set before the QR step, so it shows even when the payload is null.
        if (state instanceof Resource.Success) {
            TextView esimNumber = (TextView) fragment.findCachedViewById(ViewIds.esim_number);
            Resource.Success success = (Resource.Success) state;
            esimNumber.setText(((EsimModel) success.getData()).getText());
            // The QR payload is the trimmed text of getQrData; a null payload shows the empty
            // toast instead.
            Object qrData = ((EsimModel) success.getData()).getQrData();
            if (qrData == null) {
                Toast.makeText(fragment.requireContext(), "text is empty", Toast.LENGTH_LONG).show();
            } else {
                fragment.qrText = StringsKt.trim(String.valueOf(qrData)).toString();
                QRCodeWriter qrCodeWriter = new QRCodeWriter();
                try {
                    // The QR code is requested at 150 by 150, and the bitmap below takes its size
                    // from the returned matrix rather than from those constants.
                    BitMatrix matrix = qrCodeWriter.encode(fragment.qrText, BarcodeFormat.QR_CODE, 150, 150);
                    int width = matrix.getWidth();
                    int height = matrix.getHeight();
                    // RGB_565 has no alpha channel, which is enough for a pure black and white
                    // image.
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    // Paints one pixel per matrix cell, black where the bit is set and white
                    // elsewhere. At 150 by 150 that is 22,500 setPixel calls.
                    for (int x = 0; x < width; x++) {
                        for (int y = 0; y < height; y++) {
                            bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                        }
                    }
                    ((ImageView) fragment.findCachedViewById(ViewIds.qr_code)).setImageBitmap(bitmap);
                } catch (WriterException e) {
                    // The exception is only printed, and the ImageView keeps whatever image it had
                    // before.
                    e.printStackTrace();
                }
            }
        } else if (state instanceof Resource.Error) {
            Throwable error = (Throwable) ((Resource.Error) state).getError().getThrowable();
            Context context = fragment.getContext();
            // A detached fragment has no context, so the error is then dropped.
            if (context != null) {
                ViewUtils.showError(context, error, null, 2, null);
            }
        }
    }

    private static void onDetailsClick(EsimFragment fragment, View view) {
        // Trace: the flag starts true, so the first click shows the block with the up arrow and
        // flips the flag to false; the second click hides it with the down arrow and sets it back
        // to true.
        if (fragment.detailsExpanded) {
            ((LinearLayout) fragment.findCachedViewById(ViewIds.simFreeProperty)).setVisibility(View.VISIBLE);
            ((ImageView) fragment.findCachedViewById(ViewIds.arrowToggle)).setBackgroundResource(R.drawable.ic_row_up);
        } else {
            ((LinearLayout) fragment.findCachedViewById(ViewIds.simFreeProperty)).setVisibility(View.GONE);
            ((ImageView) fragment.findCachedViewById(ViewIds.arrowToggle)).setBackgroundResource(R.drawable.ic_row_down);
        }
        fragment.detailsExpanded = !fragment.detailsExpanded;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_esim, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    @SuppressLint("InflateParams")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AccountData data = AccountData.getInstance();
        // A btb account gets the btb gradient; a non-btb account or null data gets the rest
        // gradient, which is the opposite default to the email dialog's border choice.
        if (data != null && data.isBtb()) {
            ((Button) findCachedViewById(ViewIds.btnChangeEmail)).setBackgroundResource(R.drawable.btn_gradient_btb);
            ((Button) findCachedViewById(ViewIds.simChangeBtn)).setBackgroundResource(R.drawable.btn_gradient_btb);
        } else {
            ((Button) findCachedViewById(ViewIds.btnChangeEmail)).setBackgroundResource(R.drawable.btn_gradient_rest);
            ((Button) findCachedViewById(ViewIds.simChangeBtn)).setBackgroundResource(R.drawable.btn_gradient_rest);
        }

        // The eSIM request goes out before its observer is registered on the next line.
        getSettingsViewModel().loadEsim();

        getSettingsViewModel().getEsimResult().observe(getViewLifecycleOwner(), state -> onEsimResult(this, state));

        // The email observer is added only when the stored email is empty, so a stored address is
        // not overwritten. loadEmail below is called either way, and its result is then unobserved
        // here.
        if (AppPrefs.getEmail().equals("")) {
            getSettingsViewModel().getEmailResult().observe(getViewLifecycleOwner(), state -> onEmailResult(state));
        }

        getSettingsViewModel().loadEmail();

        com.appdynamics.eumagent.runtime.c_2.w((Button) findCachedViewById(ViewIds.btnChangeEmail),
                clicked -> onChangeEmailClick(this, clicked));

        getSettingsViewModel().getEsimMessageResult().observe(getViewLifecycleOwner(),
                state -> onEsimMessageResult(this, state));

        com.appdynamics.eumagent.runtime.c_2.w((LinearLayout) findCachedViewById(ViewIds.detailsBlock),
                clicked -> onDetailsClick(this, clicked));

        // Inter-word justification needs API 26 or later; on older devices the six text views
        // below keep their default alignment.
        int sdkInt = Build.VERSION.SDK_INT;
        TextView simDetails = (TextView) findCachedViewById(ViewIds.simDetails);
        if (sdkInt >= 26) {
            simDetails.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        TextView simDetailsHint = (TextView) findCachedViewById(ViewIds.simDetailsHint);
        if (sdkInt >= 26) {
            simDetailsHint.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        TextView simDetailsNote = (TextView) findCachedViewById(ViewIds.simDetailsNote);
        if (sdkInt >= 26) {
            simDetailsNote.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        TextView simDetailsInfo = (TextView) findCachedViewById(ViewIds.simDetailsInfo);
        if (sdkInt >= 26) {
            simDetailsInfo.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        TextView simDetailsFooter = (TextView) findCachedViewById(ViewIds.simDetailsFooter);
        if (sdkInt >= 26) {
            simDetailsFooter.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        TextView esimNumber = (TextView) findCachedViewById(ViewIds.esim_number);
        if (sdkInt >= 26) {
            esimNumber.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }

        com.appdynamics.eumagent.runtime.c_2.w((Button) findCachedViewById(ViewIds.simChangeBtn),
                clicked -> onSimChangeClick(this, clicked));
    }

    /**
     * Throws UninitializedPropertyAccessException when factory is null, so the trailing return
     * null is never reached.
     */
    public final ViewModelFactory getFactory() {
        ViewModelFactory factory = this.factory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("factory");
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here keeps views from the destroyed hierarchy from being returned once the view
        // is recreated.
        clearFindViewByIdCache();
    }

    public void clearFindViewByIdCache() {
        viewCache.clear();
    }

    // Looks a view up in the fragment's view once and caches it by id
    public View findCachedViewById(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        // Misses are not cached: null comes back when there is no view yet or the id is absent,
        // and the next call looks again.
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }
}
