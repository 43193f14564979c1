/*
 * Lets the user browse groups of candidate phone numbers, one ViewPager page and tab per group,
 * pick one and confirm a number change over the network. The candidate list arrives parcelled
 * under "DATA" with an integer search type under DATA_2. A toolbar spinner and action button open
 * a filter dialog for the chosen type. That dialog calls requestNumbers, whose response closes
 * this screen and starts ODPMainScreen with the new list, so a fresh instance takes over.
 * onNumberSelected stores the choice in static fields, which the confirmation dialog and
 * sendChangeRequest then read.
 */
package com.evsario.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.evsario.ODPApplication;
import com.evsario.activities.ODPMainScreen;
import com.evsario.adapters.TextListAdapter;
import com.evsario.dialogs.number_change.ChangeNumberBaseDialog;
import com.evsario.dialogs.number_change.ChangeNumberDateDialog;
import com.evsario.dialogs.number_change.ChangeNumberDigitsGroupDialog;
import com.evsario.dialogs.number_change.ChangeNumberLookAlikeDialog;
import com.evsario.dialogs.number_change.ChangeNumberWordsDialog;
import com.evsario.http.RequestBuilder;
import com.evsario.interfaces.NumberChangeListener;
import com.evsario.interfaces.RetryListener;
import com.evsario.model.ChangeNumberGroup;
import com.evsario.model.ChangeNumbers;
import com.evsario.model.Number;
import com.evsario.requests.ApiRequest;
import com.evsario.requests.NumberChangeRequest;
import com.evsario.requests.RequestListener;
import com.evsario.ussdmenu.data.PushResponse;
import com.evsario.utils.AppUtils;
import com.evsario.utils.Pair;

import ge.beeline.odp.R;
import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindView;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Acts as the NumberChangeListener handed to every filter dialog and group page, so both can
 * report a mask or a chosen number back here.
 */
public class ChangeNumberPagerFragment extends BaseFragment implements RetryListener, NumberChangeListener {
    /**
     * Key for the integer search type; 9 is the random-number entry in the spinner and the type
     * requestNumbers falls back to.
     */
    private static final String DATA_2 = "DATA_2";

    @BindView
    ViewPager pager;

    @BindView(R.id.new_number)
    TextView newNumber;

    @BindView
    TextView price;

    @BindView(R.id.ok_button)
    Button okButton;

    @BindView
    TabLayout tabs;

    private ChangeNumbers numbers;

    /**
     * Static, so the selection is shared by every instance and outlives this one; it is read by
     * getCurrentNumber, the pager adapter, the confirm dialog and sendChangeRequest.
     */
    private static ChangeNumberGroup currentGroup = null;
    private static Number currentNumber = null;

    /**
     * Handles a new candidate list. On failure, the Runnable given to isRequestSuccessful repeats
     * the query with the mask kept in the pager tag. On success, this screen is closed and the
     * main screen is restarted with the list and the type that requestNumbers just stored under
     * DATA_2.
     */
    final RequestListener<ChangeNumbers> numbersCallback = new RequestListener<ChangeNumbers>() {
        @Override
        public void onResult(SpiceException spiceException, final ChangeNumbers changeNumbers) {
            hideProgress();
            if (isRequestSuccessful(spiceException, new Runnable() {
                @Override
                public void run() {
                    requestNumbers(pager.getTag().toString());
                }
            })) {
                closeScreen();

                Intent i = new Intent(k(), ODPMainScreen.class)
                        .setAction("com.evsario.odp.intent.SHOW_CHANGE_NUMBER_PAGER")
                        .putExtra("DATA", Parcels.wrap(changeNumbers))
                        .putExtra(DATA_2, j().getInt(DATA_2));
                a(i);
            }
        }
    };

    /**
     * Wraps the list with Parceler under "DATA" and puts the type under DATA_2 in the bundle
     * passed to g. The type later picks the spinner's starting entry and decides whether the
     * change button appears.
     */
    public static ChangeNumberPagerFragment newInstance(ChangeNumbers numbers, int type) {
        final ChangeNumberPagerFragment fragment = new ChangeNumberPagerFragment();

        final Bundle b = new Bundle();
        b.putParcelable("DATA", Parcels.wrap(numbers));
        b.putInt(DATA_2, type);
        fragment.g(b);

        return fragment;
    }

    public ChangeNumberPagerFragment() {
    }

    public static Number getCurrentNumber() {
        return currentNumber;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_number_pager_fragment_layout, container, false);
    }

    /**
     * Takes over the main screen's toolbar: back action, empty title, type spinner and, unless the
     * stored type is 9, a 12sp change button that opens the filter dialog; y undoes this.
     */
    @Override
    public void x() {
        super.x();

        if (hasMainScreen()) {
            getMainScreen().setBackAction(new Runnable() {
                @Override
                public void run() {
                    goBack();
                }
            });

            setTitle("");

            setupTypeSpinner();

            // Type 9 has no filter dialog, because openSelectedDialog sends it straight to
            // requestNumbers, so no change button is shown for it.
            if (9 != j().getInt(DATA_2, -1)) {
                final TextView changeButton = getMainScreen().getActionButton();
                changeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                changeButton.setText(R.string.change);
                changeButton.setVisibility(View.VISIBLE);
                changeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onChangeClick(v);
                    }
                });
            }
        }
    }

    void goBack() {
        getMainScreen().onBackPressed();
    }

    void onChangeClick(View v) {
        openSelectedDialog();
    }

    /**
     * Fills the toolbar spinner with five (type, label) pairs; the integer keys are the codes
     * openSelectedDialog switches on and requestNumbers sends.
     */
    private void setupTypeSpinner() {
        final Spinner spinner = getToolbarSpinner();
        spinner.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        spinner.setVisibility(View.VISIBLE);

        final List<Map.Entry<Integer, String>> list = new ArrayList<>(Arrays.asList(
                new Pair<>(9, a(R.string.random_number)),
                new Pair<>(1, a(R.string.digits_collection)),
                new Pair<>(3, a(R.string.words)),
                new Pair<>(5, a(R.string.look_alike_number)),
                new Pair<>(10, a(R.string.date))));

        final TextListAdapter<Map.Entry<Integer, String>> adapter = new TextListAdapter<Map.Entry<Integer, String>>(k(), list) {
            @Override
            protected void bindItem(TextView view, Map.Entry<Integer, String> location) {
                view.setText(location.getValue());
            }
        };

        spinner.setAdapter(adapter);

        final int selectedType = j().getInt(DATA_2);
        // The listener is cleared first so the programmatic preselection cannot reach a listener
        // set earlier.
        spinner.setOnItemSelectedListener(null);
        spinner.setSelection(list.indexOf(new Pair<>(selectedType, "")));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Skips the callback fired by the initial selection
            boolean isFirst = true;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    openSelectedDialog();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Maps the selected spinner key to a filter dialog: 1 digits group, 3 words, 5 look-alike, 10
     * date. Any other key, in practice 9, skips the dialog and asks for numbers with an empty
     * mask. The class name passed with the dialog is the same key that a(View, Bundle) later gives
     * to findFragment.
     */
    private void openSelectedDialog() {
        final Spinner spinner = getToolbarSpinner();
        final Map.Entry<Integer, String> entry = (Map.Entry<Integer, String>) spinner.getSelectedItem();
        final int selectedType = entry.getKey();

        android.support.v4.app.l d = null;

        switch (selectedType) {
            case 1:
                d = ChangeNumberDigitsGroupDialog.newInstance(this);
                break;
            case 3:
                d = ChangeNumberWordsDialog.newInstance(this);
                break;
            case 5:
                d = ChangeNumberLookAlikeDialog.newInstance(this);
                break;
            case 10:
                d = ChangeNumberDateDialog.newInstance(this);
                break;
            default:
                requestNumbers("");
                break;
        }

        if (null != d) {
            d.a(o(), getClass().getName());
        }
    }

    /**
     * Reverses x: resets the toolbar, hides the action button, restores its 14sp size and drops
     * its click listener so it no longer calls into this fragment.
     */
    @Override
    public void y() {
        super.y();

        if (hasMainScreen()) {
            getMainScreen().resetToolbar();

            final TextView changeButton = getMainScreen().getActionButton();
            changeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            changeButton.setText(R.string.change);
            changeButton.setVisibility(View.GONE);
            changeButton.setOnClickListener(null);
        }
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        Spork.bind(this);

        numbers = Parcels.unwrap(j().getParcelable("DATA"));
        pager.setAdapter(new GroupPagerAdapter(numbers));
        tabs.setupWithViewPager(pager);

        // After recreation, a filter dialog may still be showing with the old instance as
        // listener; it is found under the class-name key and pointed at this instance.
        if (null != savedInstanceState) {
            final ChangeNumberBaseDialog dialog = (ChangeNumberBaseDialog) findFragment(getClass().getName());

            if (null != dialog) {
                dialog.setListener((NumberChangeListener) this);
            }
        }

        // Shrinks the pager so that 148dp stay free below it
        pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs once, because it removes itself after the first layout pass, when the parent's
            // height is known. Example: a 600px parent with R.dimen.dp1 resolving to 2px gives
            // 296px of padding and a 304px pager.
            @Override
            public void onGlobalLayout() {
                final View parent = (View) pager.getParent();

                ViewGroup.LayoutParams params = pager.getLayoutParams();
                int padding = m().getDimensionPixelSize(R.dimen.dp1) * 148;

                params.height = parent.getHeight() - padding;

                pager.setLayoutParams(params);
                pager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Shows the selected number with its price and enables the confirmation button.
     */
    @Override
    public void onNumberSelected(Number number, ChangeNumberGroup group) {
        newNumber.setText(number.value);
        price.setText(group.costText);

        // Kept static so rebuilt pages, the confirm dialog and sendChangeRequest all see this same
        // choice.
        currentGroup = group;
        currentNumber = number;

        okButton.setEnabled(true);
    }

    /**
     * Fetches a new candidate list for mask; with no network it offers a retry with the same mask.
     * The mask goes into the pager tag for numbersCallback's retry. The type is stored under
     * DATA_2 before the request so numbersCallback can pass it on.
     */
    @Override
    public void requestNumbers(String mask) {
        if (!AppUtils.isNetworkAvailable()) {
            showErrorWithRetry(R.string.network_is_not_available, new Runnable() {
                @Override
                public void run() {
                    retryRequest(mask);
                }
            });
            return;
        }

        pager.setTag(mask);

        final Object object = getToolbarSpinner().getSelectedItem();
        int type = 9;

        // The spinner key is used only with a non-empty mask. Example: mask "777" with Words
        // selected gives type 3, while mask "" gives 9 whatever is selected.
        if (!TextUtils.isEmpty(mask) && null != object && object instanceof Map.Entry) {
            final Map.Entry<Integer, String> pair = (Map.Entry<Integer, String>) object;
            type = pair.getKey();
        }

        j().remove(DATA_2);
        j().putInt(DATA_2, type);

        showProgress();

        final NumberChangeRequest request = new NumberChangeRequest(type, mask);
        execute(request, numbersCallback);
    }

    void retryRequest(String mask) {
        requestNumbers(mask);
    }

    @Override
    public void i(Bundle savedInstanceState) {
        super.i(savedInstanceState);

        addListener(ChangeNumbers.class, numbersCallback);
        addListener(PushResponse.class, ussdCallback);
    }

    /**
     * Builds the confirmation from the static number and its group's cost text. OK dismisses the
     * dialog and sends the change; cancel does nothing.
     */
    @Keep
    @BindClick(R.id.ok_button)
    void changeNumberClick() {
        final android.support.v7.a.e.a_2 b = new android.support.v7.a.e.a_2(l())
            .b(a(R.string.change_number_message,  currentNumber.value, currentGroup.costText))
            .a(R.string.approvement)
            .a(R.string.ok_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onChangeConfirmed(dialog, which);
                }
            }).b(R.string.cancel_button, null);

        b.b().show();
    }

    void onChangeConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        sendChangeRequest();
    }

    /**
     * Calls Lk_ChangeNumber with region, language, login and password, the chosen number's code
     * and value, and the group's cost; the reply goes to ussdCallback. With no network, the retry
     * calls this method again.
     */
    void sendChangeRequest() {
        if (!AppUtils.isNetworkAvailable()) {
            showErrorWithRetry(R.string.network_is_not_available, new Runnable() {
                @Override
                public void run() {
                    sendChangeRequest();
                }
            });
            return;
        }

        showProgress();

        String request = new RequestBuilder("Lk_ChangeNumber")
            .add("reg", ODPApplication.getSelectedRegion())
            .add("lang", ODPApplication.getSelectedLanguage())
            .add("u", ODPApplication.getLogin())
            .add("p", ODPApplication.getPassword())
            .add("code", currentNumber.code)
            .add("newCtn", currentNumber.value)
            .add("cost", currentGroup.cost)
            .build();

        execute(new ApiRequest(request), ussdCallback);
    }

    /**
     * A transport failure retries sendChangeRequest. A response without an error shows the success
     * dialog; otherwise the response's message is shown. Any exception while reading the response,
     * such as from a null response, ends in a service_unavailable error with the same retry.
     */
    final RequestListener<PushResponse> ussdCallback = new RequestListener<PushResponse>() {
        @Override
        public void onResult(SpiceException spiceException, final PushResponse response) {
            hideProgress();

            if (isRequestSuccessful(spiceException, new Runnable() {
                @Override
                public void run() {
                    sendChangeRequest();
                }
            })) {

                try {
                    if (!response.isError()) {
                        new android.support.v7.a.e.a_2(l()).a(R.string.number_changing)
                            .b(R.string.change_number_success_message)
                            .a(R.string.ok_button, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).b().show();

                    } else {
                        showError(response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showErrorWithRetry(R.string.service_unavailable, new Runnable() {
                        @Override
                        public void run() {
                            sendChangeRequest();
                        }
                    });
                }
            }
        }
    };

    /**
     * Backs the pager with numbers.groups: b counts the groups, a builds a
     * ChangeNumberGroupFragment for a group with this fragment as listener, and c titles the tab
     * with the group's category.
     */
    private final class GroupPagerAdapter extends android.support.v4.app.t {
        private final ChangeNumbers numbers;

        public GroupPagerAdapter(ChangeNumbers numbers) {
            super(o());
            this.numbers = numbers;
        }

        @Override
        public int b() {
            return numbers.groups.size();
        }

        @Override
        public Fragment a(int position) {
            final ChangeNumberGroup group = numbers.groups.get(position);
            final ChangeNumberGroupFragment fragment = ChangeNumberGroupFragment.newInstance(group, ChangeNumberPagerFragment.this);

            // Whenever the page for the stored group is built, it is handed the stored number
            // back.
            if (null != currentNumber && group.equals(currentGroup)) {
                fragment.setSelectedNumber(currentNumber);
            }

            return fragment;
        }

        @Override
        public CharSequence c(int position) {
            return numbers.groups.get(position).category;
        }
    }

    @Override
    public void a(Menu menu) {
        super.a(menu);
    }
}
