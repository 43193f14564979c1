/*
 * Screen for changing the account email in two steps: the user enters a new address, which is
 * trimmed and sent to SettingsViewModel.loadEmailCode, then enters a code that goes to
 * loadEmailCheck. Button handlers switch which blocks of the layout are visible. The
 * emailCheckResult observer either shows a dialog when the check reports an error, or stores the
 * address in AppPrefs and navigates to settings. The address that was sent lives in emailbox,
 * which the send handler and the result observer share and which survives state saving under
 * KEY_SENT_EMAIL. Views come from an id cache that is cleared when the view is destroyed.
 */
package ge.beeline.odp.mvvm.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;

import com.google.android.material.textfield.TextInputEditText;
import com.evsario.data.model.AccountData;
import com.evsario.data.model.Email;

import ed.ViewIds;

import ge.beeline.odp.App;
import ge.beeline.odp.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import mf.ChangeEmailArgs;
import mf.ViewModelFactory;

import ph.AppPrefs;

import sf.Resource;

import vd.ViewUtils;

import wd.FirebaseLogger;

public final class ChangeEmailFragment extends Fragment {
    public ViewModelFactory factory;
    public FirebaseLogger firebaseLogger;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Built lazily from the fragment's arguments Bundle on first getValue; reading it when the
     * fragment has no arguments throws from FragmentArgumentsProvider.
     */
    private final NavArgsLazy<ChangeEmailArgs> args = new NavArgsLazy<>(
            Reflection.getOrCreateKotlinClass(ChangeEmailArgs.class), new FragmentArgumentsProvider(this));
    private final Lazy<AccountData> accountData = LazyKt.lazy(AccountDataProvider.INSTANCE);
    private final Lazy<SettingsViewModel> settingsViewModel;
    private static final String KEY_SENT_EMAIL = "change_email_sent_address";
    /**
     * Holds the address that was last sent for a code; it is null until the first send or a
     * restore. It is an ObjectRef so the lambdas made in onViewCreated all read and write the same
     * holder.
     */
    private final Ref.ObjectRef<String> emailbox = new Ref.ObjectRef<>();

    public ChangeEmailFragment() {
        // The layout id goes to the Fragment constructor, so the base class inflates the view and
        // no onCreateView override is needed.
        super(R.layout.fragment_change_email);
        // The view model is created on the first getSettingsViewModel call and scoped to this
        // fragment's ViewModelStore, so getFactory runs only then, after the inject call below.
        settingsViewModel = LazyKt.lazy(() ->
                new ViewModelProvider(getViewModelStore(), getFactory()).get(SettingsViewModel.class));
        App.Companion.getAppComponent().inject(this);
    }

    private ChangeEmailArgs getArgs() {
        return (ChangeEmailArgs) args.getValue();
    }

    private SettingsViewModel getSettingsViewModel() {
        return settingsViewModel.getValue();
    }

    private static void onSendEmailClick(Ref.ObjectRef<String> emailbox, ChangeEmailFragment fragment, View view) {
        emailbox.element = StringsKt.trim(String.valueOf(
                ((TextInputEditText) fragment.findCachedViewById(ViewIds.enter_email)).getText())).toString();
        if (!StringsKt.isBlank(emailbox.element)) {
            SettingsViewModel model = fragment.getSettingsViewModel();
            String email = emailbox.element;
            Intrinsics.checkNotNull(email);
            // After the request, the entry row, new-address block and cancel button are hidden,
            // and the save block holding the code step is shown.
            model.loadEmailCode(email);
            ((LinearLayoutCompat) fragment.findCachedViewById(ViewIds.email_lt)).setVisibility(View.GONE);
            ((LinearLayout) fragment.findCachedViewById(ViewIds.block_email_new)).setVisibility(View.GONE);
            ((Button) fragment.findCachedViewById(ViewIds.btnCancelEmail)).setVisibility(View.GONE);
            ((LinearLayout) fragment.findCachedViewById(ViewIds.block_email_save)).setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.enter_email_toast),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private static void onCheckCodeClick(ChangeEmailFragment fragment, View view) {
        // The code is not trimmed, and blank input is ignored without any message.
        String enterCode = String.valueOf(
                ((TextInputEditText) fragment.findCachedViewById(ViewIds.code_text_edt)).getText());
        if (!StringsKt.isBlank(enterCode)) {
            fragment.getSettingsViewModel().loadEmailCheck(enterCode);
        }
    }

    private static void onEmailCheckResult(ChangeEmailFragment fragment, Ref.ObjectRef<String> emailbox,
            Resource<?> state) {
        // Only Success and Error are handled; any other Resource state leaves the screen
        // unchanged.
        if (state instanceof Resource.Success) {
            // A Success whose error flag is set means the code was rejected. A dialog is shown,
            // nothing is stored and the user stays on the code step to retry.
            if (((Email) ((Resource.Success) state).getData()).error.isError()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                builder.setMessage(fragment.getString(R.string.email_code_virify_toast));
                builder.setPositiveButton(fragment.getString(R.string.action_ok),
                        (dialog, which) -> onDialogOk(dialog, which));
                builder.show();
            } else {
                // The stored value is emailbox, the address the code was sent to, including one
                // restored from saved state, not whatever the entry field now holds.
                AppPrefs.setEmail(emailbox.element);
                FragmentKt.findNavController(fragment)
                        .navigate(R.id.action_changeEmailFragment_to_settingsFragment);
            }
        } else if (state instanceof Resource.Error) {
            Throwable error = (Throwable) ((Resource.Error) state).getError().getThrowable();
            // getContext is null once the fragment is detached, and the error is then dropped.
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

    /**
     * The edit action hides the current-email row and the save block, shows the new-address block,
     * and hides the edit button itself.
     */
    private static void onEditEmailClick(ChangeEmailFragment fragment, View view) {
        ((LinearLayoutCompat) fragment.findCachedViewById(ViewIds.email_lt)).setVisibility(View.GONE);
        ((LinearLayout) fragment.findCachedViewById(ViewIds.block_email_save)).setVisibility(View.GONE);
        ((LinearLayout) fragment.findCachedViewById(ViewIds.block_email_new)).setVisibility(View.VISIBLE);
        ((Button) fragment.findCachedViewById(ViewIds.btnEditEmail)).setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) findCachedViewById(ViewIds.txtTitle)).setText(getArgs().getTitle());

        setupClickListeners();

        AccountData data = AccountData.getInstance();
        // A non-btb account gets the rest gradient; a btb account, or no account data at all, gets
        // the btb gradient.
        if (data != null && !data.isBtb()) {
            ((Button) findCachedViewById(ViewIds.btnEditEmail)).setBackgroundResource(R.drawable.btn_gradient_rest);
            ((Button) findCachedViewById(ViewIds.btnCancelEmail)).setBackgroundResource(R.drawable.btn_gradient_rest);
            ((Button) findCachedViewById(ViewIds.btnSendCode)).setBackgroundResource(R.drawable.btn_gradient_rest);
        } else {
            ((Button) findCachedViewById(ViewIds.btnEditEmail)).setBackgroundResource(R.drawable.btn_gradient_btb);
            ((Button) findCachedViewById(ViewIds.btnCancelEmail)).setBackgroundResource(R.drawable.btn_gradient_btb);
            ((Button) findCachedViewById(ViewIds.btnSendCode)).setBackgroundResource(R.drawable.btn_gradient_btb);
        }

        final Ref.ObjectRef<String> emailbox = this.emailbox;
        // Restores from the bundle only when nothing is held in memory, so an address set by an
        // earlier send in this instance takes precedence.
        if (emailbox.element == null && savedInstanceState != null) {
            emailbox.element = savedInstanceState.getString(KEY_SENT_EMAIL);
        }

        com.appdynamics.eumagent.runtime.c_2.w((Button) findCachedViewById(ViewIds.btnCancelEmail),
                clicked -> onSendEmailClick(emailbox, this, clicked));

        com.appdynamics.eumagent.runtime.c_2.w((Button) findCachedViewById(ViewIds.btnSendCode),
                clicked -> onCheckCodeClick(this, clicked));

        // Tied to the view lifecycle owner, so the observer goes away with the view and is added
        // again when onViewCreated runs for a new view.
        getSettingsViewModel().getEmailCheckResult().observe(getViewLifecycleOwner(),
                state -> onEmailCheckResult(this, emailbox, state));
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

    /**
     * Called from onViewCreated because findCachedViewById returns null before the fragment has a
     * view.
     */
    public final void setupClickListeners() {
        com.appdynamics.eumagent.runtime.c_2.w((Button) findCachedViewById(ViewIds.btnEditEmail),
                clicked -> onEditEmailClick(this, clicked));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // emailbox may still be null here; it is then saved as null and the restore leaves the
        // holder empty.
        outState.putString(KEY_SENT_EMAIL, emailbox.element);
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
