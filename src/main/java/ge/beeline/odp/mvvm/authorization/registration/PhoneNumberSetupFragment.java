/*
 * Collects a phone number for either registration or password recovery, chosen by the boolean
 * "DATA" argument. The field is prefilled from the saved phone or from the system phone number
 * hint picker, and Next sends the number to the activity-scoped RegistrationViewModel. The model
 * answers through its error result: a non-fatal answer records the reset time and starts the SMS
 * retriever, then a dialog shows the message. Its OK moves on to the public offer screen in
 * registration mode or to RegistrationFragment otherwise. While the view exists the fragment
 * listens on the default EventBus and stores any received SMS code in the model's preferences.
 */
package ge.beeline.odp.mvvm.authorization.registration;

import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;
import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import base.BaseFragment;
import base.BaseViewModel;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import events.SmsEvent;

import extensions.ViewUtils;

import ge.beeline.odp.App;
import ge.beeline.odp.R;
import ge.beeline.odp.mvvm.authorization.public_offer.PublicOfferFragment;

import injection.ViewModelFactory;

import java.util.LinkedHashMap;
import java.util.Map;

import keyboard.KeyboardUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import prefs.AppPrefs;

import state.Resource;

import utils.Utils;

import views.ViewIds;

public class PhoneNumberSetupFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    public ViewModelFactory factory;
    private final Lazy registrationMode$delegate;
    private final Lazy registrationViewModel$delegate;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds the argument bundle that ArgsInitializer reads back under the "DATA" key.
         */
        public final Bundle newInstance(boolean z) {
            return BundleKt.bundleOf(TuplesKt.to("DATA", Boolean.valueOf(z)));
        }
    }

    final class ArgsInitializer extends Lambda implements Function0 {
        ArgsInitializer() {
            super(0);
        }

        public final Boolean invoke() {
            Bundle arguments = PhoneNumberSetupFragment.this.getArguments();
            // With no arguments at all, the fragment falls back to password recovery mode.
            return Boolean.valueOf(arguments == null ? false : arguments.getBoolean("DATA"));
        }
    }

    final class ViewModelInitializer extends Lambda implements Function0 {
        ViewModelInitializer() {
            super(0);
        }

        public final RegistrationViewModel invoke() {
            // Scoped to the host activity, so other fragments in that activity that request
            // RegistrationViewModel through this factory share one instance. The factory is
            // injected in onCreate, before the first read in onViewCreated.
            ViewModel viewModel = new ViewModelProvider(PhoneNumberSetupFragment.this.requireActivity(), PhoneNumberSetupFragment.this.getFactory()).get(RegistrationViewModel.class);
            return (RegistrationViewModel) viewModel;
        }
    }

    public PhoneNumberSetupFragment() {
        super(R.layout.fragment_phone_number_setup);
        this.registrationMode$delegate = LazyKt.lazy(new ArgsInitializer());
        this.registrationViewModel$delegate = LazyKt.lazy(new ViewModelInitializer());
    }

    private final RegistrationViewModel getRegistrationViewModel() {
        return (RegistrationViewModel) this.registrationViewModel$delegate.getValue();
    }

    private final boolean isRegistrationMode() {
        return ((Boolean) this.registrationMode$delegate.getValue()).booleanValue();
    }

    /**
     * Saves the typed number into the model's preferences, then navigates only if the controller
     * is still on this screen, so a repeated call after navigation does nothing. Any exception,
     * including a navigation error, is printed and swallowed, and the user stays on the screen.
     */
    private final void navigateNext() {
        try {
            MaskedEditText phoneInput = (MaskedEditText) findCachedView(ViewIds.phoneInput);
            String valueOf = String.valueOf(phoneInput == null ? null : phoneInput.getText());
            getRegistrationViewModel().getPreferences().setPhoneNumber(valueOf);
            if (isRegistrationMode()) {
                NavDestination currentDestination = NavHostFragment.findNavController(this).getCurrentDestination();
                if (currentDestination != null && currentDestination.getId() == R.id.phoneNumberSetupFragment) {
                    Bundle newInstance = PublicOfferFragment.Companion.newInstance(true);
                    NavHostFragment.findNavController(this).navigate(R.id.action_phoneNumberSetupFragment_to_publicOfferFragment, newInstance);
                }
            } else {
                NavDestination currentDestination = NavHostFragment.findNavController(this).getCurrentDestination();
                if (currentDestination != null && currentDestination.getId() == R.id.phoneNumberSetupFragment) {
                    Bundle newInstance2 = RegistrationFragment.Companion.newInstance(false);
                    NavHostFragment.findNavController(this).navigate(R.id.action_phoneNumberSetupFragment_to_registrationFragment, newInstance2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the phone number hint picker; the result arrives with request code 101
    private final void requestPhoneHint(Context context) {
        // The picker's choice comes back through onActivityResult; if launching fails, the
        // exception is printed and the field stays empty.
        HintRequest build = new HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build();
        GoogleApiClient build2 = new GoogleApiClient.Builder(context).addApi(Auth.CREDENTIALS_API).build();
        PendingIntent hintPickerIntent = Auth.CredentialsApi.getHintPickerIntent(build2, build);
        try {
            startIntentSenderForResult(hintPickerIntent.getIntentSender(), 101, null, 0, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final void bindNextButton() {
        com.appdynamics.eumagent.runtime.c_2.w((Button) findCachedView(ViewIds.next), new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Click handler for Next; all of its logic lives in onNextClicked.
                PhoneNumberSetupFragment.onNextClicked(PhoneNumberSetupFragment.this, view);
            }
        });
    }

    /**
     * Empty input is ignored with no message. Otherwise the keyboard is hidden and the number goes
     * to the view model, whose answer returns through observeRegistrationResult.
     */
    private static final void onNextClicked(PhoneNumberSetupFragment this$0, View v) {
        String valueOf = String.valueOf(((MaskedEditText) this$0.findCachedView(ViewIds.phoneInput)).getText());
        if (!(valueOf.length() == 0)) {
            KeyboardUtils keyboardUtils = KeyboardUtils.INSTANCE;
            MaskedEditText phoneInput = (MaskedEditText) this$0.findCachedView(ViewIds.phoneInput);
            keyboardUtils.hide(phoneInput);
            this$0.getRegistrationViewModel().onConfirmPhoneNumber(valueOf);
        }
    }

    private final void observeRegistrationResult() {
        // Observed with the view lifecycle owner, so answers stop arriving after the view is
        // destroyed.
        getRegistrationViewModel().getErrorResult().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object obj) {
                PhoneNumberSetupFragment.onRegistrationResult(PhoneNumberSetupFragment.this, (Resource) obj);
            }
        });
    }

    /**
     * A null payload is ignored. For a non-fatal answer, the reset time is saved and the SMS
     * retriever starts before the dialog appears, so listening begins without waiting for OK. A
     * fatal answer only shows its message.
     */
    private static final void onRegistrationResult(PhoneNumberSetupFragment this$0, Resource resource) {
        final com.evsario.data.ussdmenu.Error response = (com.evsario.data.ussdmenu.Error) resource.getData();
        if (response == null) {
            return;
        }
        if (!response.isFatal()) {
            this$0.getRegistrationViewModel().saveResetPasswordTime();
            this$0.startSmsRetriever();
        }
        new AlertDialog.Builder(this$0.requireContext(), R.style.Dialog_Alert_Theme).setMessage(response.getMessage()).setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                PhoneNumberSetupFragment.onResultDialogOk(response, this$0, dialogInterface, which);
            }
        }).create().show();
    }

    /**
     * OK after a fatal answer just closes the dialog and leaves the user free to edit the number.
     */
    private static final void onResultDialogOk(com.evsario.data.ussdmenu.Error response, PhoneNumberSetupFragment this$0, DialogInterface dialog, int which) {
        if (response.isFatal()) {
            return;
        }
        this$0.navigateNext();
    }

    /**
     * A saved phone fills the field with its last nine characters; when none is saved, the hint
     * picker opens instead.
     */
    private final void setupPhoneInput(View view) {
        String phone = AppPrefs.getPhone();
        boolean isEmpty = true;
        if (phone != null && phone.length() != 0) {
            isEmpty = false;
        }
        if (!isEmpty) {
            MaskedEditText maskedEditText = (MaskedEditText) findCachedView(ViewIds.phoneInput);
            maskedEditText.setText(StringsKt.takeLast(phone, 9));
        } else {
            Context context = view.getContext();
            requestPhoneHint(context);
        }
        final MaskedEditText phoneInput = (MaskedEditText) findCachedView(ViewIds.phoneInput);
        // Tapping or focusing the field clears any error shown on it, and a tap also requests
        // focus.
        com.appdynamics.eumagent.runtime.c_2.w(phoneInput, new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                PhoneNumberSetupFragment.onPhoneInputClicked(phoneInput, view2);
            }
        });
        com.appdynamics.eumagent.runtime.c_2.x(phoneInput, new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view2, boolean hasFocus) {
                PhoneNumberSetupFragment.onPhoneInputFocusChanged(phoneInput, view2, hasFocus);
            }
        });
        ((MaskedEditText) findCachedView(ViewIds.phoneInput)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                return PhoneNumberSetupFragment.onPhoneInputEditorAction(PhoneNumberSetupFragment.this, textView, actionId, keyEvent);
            }
        });
    }

    private static final void onPhoneInputClicked(MaskedEditText phoneInput, View view) {
        phoneInput.setError(null);
        view.requestFocus();
    }

    private static final void onPhoneInputFocusChanged(MaskedEditText phoneInput, View view, boolean hasFocus) {
        if (hasFocus) {
            phoneInput.setError(null);
        }
    }

    // 6 is EditorInfo.IME_ACTION_DONE
    private static final boolean onPhoneInputEditorAction(PhoneNumberSetupFragment this$0, TextView textView, int actionId, KeyEvent keyEvent) {
        // Other actions return false so the system handles them. Done presses Next through
        // performClick, reusing its empty check, hides the keyboard and consumes the event.
        if (actionId != 6) {
            return false;
        }
        ((Button) this$0.findCachedView(ViewIds.next)).performClick();
        KeyboardUtils keyboardUtils = KeyboardUtils.INSTANCE;
        MaskedEditText phoneInput = (MaskedEditText) this$0.findCachedView(ViewIds.phoneInput);
        keyboardUtils.hide(phoneInput);
        return true;
    }

    /**
     * The title follows the mode: the registration title when DATA is true, the password recovery
     * title otherwise.
     */
    private final void updateTitle() {
        ((TextView) findCachedView(ViewIds.title)).setText(isRegistrationMode() ? getString(R.string.title_registration) : getString(R.string.title_recover_password));
    }

    /**
     * Starts listening for an incoming verification SMS; both outcomes are only logged. A null
     * context means the fragment is not attached, so nothing starts.
     */
    private final void startSmsRetriever() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        SmsRetrieverClient client = SmsRetriever.getClient(context);
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener() {
            @Override
            public final void onSuccess(Object obj) {
                PhoneNumberSetupFragment.onSmsRetrieverStarted((Void) obj);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public final void onFailure(Exception error) {
                Logger.debug("SMS retriver error " + error.getMessage());
            }
        });
    }

    private static final void onSmsRetrieverStarted(Void result) {
        Logger.debug("SMS retriver started");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK; a cancelled picker or any other request code is ignored.
        if (requestCode == 101 && resultCode == -1) {
            Credential credential = intent == null ? null : (Credential) intent.getParcelableExtra("com.google.android.gms.credentials.Credential");
            if (credential != null) {
                String str = credential.getId();
                Logger.info("phoneCredId " + str);
                // The normalized full id is stored under KEY_HE_MSISDN whatever its length, before
                // the field is filled.
                AppPrefs.putString("KEY_HE_MSISDN", Utils.normalizePhone(str));
                // Ids longer than nine characters are cut to their last nine to fit the mask.
                // Example: "+123456789012" has 13 characters and fills the field with "456789012";
                // an id of nine characters or fewer is set as it is. A missing view ends the
                // method silently.
                if (str.length() > 9) {
                    MaskedEditText maskedEditText = (MaskedEditText) findCachedView(ViewIds.phoneInput);
                    if (maskedEditText == null) {
                        return;
                    }
                    maskedEditText.setText(StringsKt.takeLast(str, 9));
                    return;
                }
                MaskedEditText maskedEditText2 = (MaskedEditText) findCachedView(ViewIds.phoneInput);
                if (maskedEditText2 == null) {
                    return;
                }
                maskedEditText2.setText(str);
            }
        }
    }

    public final ViewModelFactory getFactory() {
        return this.factory;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injects the factory before the lazy view model can be read in onViewCreated.
        App.Companion.getAppComponentHolder().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so SMS events are delivered only while
        // the view exists.
        EventBus.getDefault().unregister(this);
        // Drops views of the destroyed hierarchy so a recreated view does not reuse them.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        EventBus.getDefault().register(this);
        updateTitle();
        setupPhoneInput(view);
        // The observer is attached before Next is bound, so the answer to any press is already
        // observed.
        observeRegistrationResult();
        bindNextButton();
    }

    @Override
    public BaseViewModel getBaseViewModel() {
        // Hands the activity-scoped registration model to the base class.
        return getRegistrationViewModel();
    }

    @Override
    public void showProgress() {
        // Progress and Next are shown in turn: while busy the button is hidden, and hideProgress
        // shows it again.
        ProgressBar progress = (ProgressBar) findCachedView(ViewIds.progress);
        ViewUtils.show(progress);
        Button next = (Button) findCachedView(ViewIds.next);
        ViewUtils.hide(next);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public final void onSMSReceived(SmsEvent event) {
        // Runs on the main thread and stores the received code in the model's preferences object.
        getRegistrationViewModel().getPreferences().setSmsCode(event.getCode());
    }

    @Override
    public void hideProgress() {
        ProgressBar progress = (ProgressBar) findCachedView(ViewIds.progress);
        ViewUtils.hide(progress);
        Button next = (Button) findCachedView(ViewIds.next);
        ViewUtils.show(next);
    }

    /**
     * Returns the cached view for the id, or finds it in the current root view and caches it; it
     * returns null before the view exists or when the id is absent.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null && (view = getView()) != null) {
            view = view.findViewById(i);
            if (view != null) {
                map.put(Integer.valueOf(i), view);
            } else {
                return null;
            }
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }
}
