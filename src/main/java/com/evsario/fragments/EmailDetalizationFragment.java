/*
 * Orders an account detail report by e-mail for a date range the user picks. When the screen is
 * set up, the period and format spinners are filled and the offline-period warning text is set.
 * Each run of x() fetches the subscriber's e-mail into the read-only field. The from and to fields
 * keep their chosen Calendar in the view tag. requestReport reads those tags, checks the range and
 * sends the lk_getOfflineDetalization request. Its response shows a message and, when the response
 * has no error, leaves the screen.
 */
package com.evsario.fragments;

import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.evsario.ODPApplication;
import com.evsario.adapters.TextListAdapter;
import com.evsario.db.tables.AppSetting;
import com.evsario.http.RequestBuilder;
import com.evsario.model.Email;
import com.evsario.model.Subscriber2;
import com.evsario.requests.ApiRequest;
import com.evsario.requests.EmailRequest;
import com.evsario.requests.ResultListener;
import com.evsario.ussdmenu.data.PushResponse;
import com.evsario.utils.AppUtils;
import com.evsario.utils.DateUtils;

import ge.beeline.odp.R;
import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindView;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Фрагмент для заказа детализации на E-mail
 */
public class EmailDetalizationFragment extends BaseFragment {

    @BindView(R.id.button)
    Button button;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.format_spinner)
    Spinner formatSpinner;
    @BindView(android.R.id.text2)
    TextView formatText;
    @BindView(R.id.from)
    TextView from;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.period_warning)
    TextView periodWarning;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.to)
    TextView to;

    public EmailDetalizationFragment() {
    }

    /**
     * Handles the e-mail lookup. When handleError accepts the result, a non-empty address is
     * shown; otherwise the field is cleared and the user is asked to enter one. A retry from
     * handleError repeats the whole lookup.
     */
    private final ResultListener<Email> emailCallback = new ResultListener<Email>() {
        @Override
        public void onResult(SpiceException e, Email email) {
            hideLoading();

            if (handleError(e, () -> retry())) {
                if (email != null && !TextUtils.isEmpty(email.email))
                    EmailDetalizationFragment.this.email.setText(email.email);
                else {
                    EmailDetalizationFragment.this.email.setText("");
                    showToast(R.string.enter_email);
                }
            }
        }

        void retry() {
            requestDetalization();
        }
    };

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.email_detalization_layout, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        Spork.bind(this);

        setupPeriodSpinner();
        setupFormatSpinner();
        // The warning shows the configured day count when the DETALIZATION_PERIOD_DAY_OFFLINE
        // setting exists, and 62 otherwise.
        AppSetting offlinePeriodSetting = AppSetting.get("DETALIZATION_PERIOD_DAY_OFFLINE");
        if (offlinePeriodSetting != null)
            periodWarning.setText(a(R.string.offline_period_warning, offlinePeriodSetting.value));
        else
            periodWarning.setText(a(R.string.offline_period_warning, String.valueOf(62)));
    }


    @Override
    public void x() {
        super.x();

        // The e-mail is fetched again on every x() call, not only when the view is first created.
        requestDetalization();

        setScreenTitle(R.string.account_detalization);
        // The toolbar is refreshed only when a main screen exists and p() is not a HomeFragment.
        if (hasMainScreen() && !(p() instanceof HomeFragment))
            getMainScreen().updateToolbar();
    }

    protected void requestDetalization() {
        showLoading();
        performRequest(new EmailRequest(), emailCallback);
    }

    private void setupFormatSpinner() {
        // The format spinner lists the balance_detalization_types strings. requestReport sends the
        // lowercased text of the selected entry as reportType.
        formatSpinner.setAdapter(new TextListAdapter<String>(l(),
                Arrays.asList(m().getStringArray(R.array.balance_detalization_types))) {
            @Override
            protected void bindItem(TextView view, String item) {
                view.setText(item);
                view.setTextColor(android.support.v4.b.a_2.c(EmailDetalizationFragment.this.k(), R.color.dark_text_color));
            }
        });
    }

    protected void setupPeriodSpinner() {
        // Spinner position i maps to intervalValues[i], which is a number of days.
        final int[] intervalValues = m().getIntArray(R.array.balance_detalization_interval_values);
        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int selectedPeriod = intervalValues[position];

                // The chosen day count is passed under KEY_DETALIZATION_DAYS. It is read back with
                // default -1 further down to restore the selection.
                c.a.c.b_2.a("KEY_DETALIZATION_DAYS", selectedPeriod);

                // Position 0 only disables the order button. The from and to fields and their tags
                // keep whatever they held before.
                if (position == 0)
                    button.setEnabled(false);
                else {

                    // A period longer than 7 days lets the user edit both dates. A period of 7
                    // days or fewer fixes a range that ends today.
                    if (selectedPeriod > 7) {
                        from.setEnabled(true);
                        to.setEnabled(true);
                    } else {
                        from.setEnabled(false);
                        to.setEnabled(false);

                        Calendar currentDay = DateUtils.now();

                        to.setText(DateUtils.format(currentDay, "dd.MM.yy"));
                        // The tag holds the Calendar that requestReport and showDatePicker read;
                        // the text is only for display.
                        to.setTag(currentDay);

                        // Steps back selectedPeriod - 1 days so the range includes today. For
                        // example, 7 gives today minus 6, which covers 7 days.
                        currentDay = DateUtils.addDays(currentDay, (selectedPeriod - 1)* -1);

                        from.setText(DateUtils.format(currentDay, "dd.MM.yy"));
                        from.setTag(currentDay);
                    }

                    button.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
        spinner.setOnItemSelectedListener(listener);

        // The stored selection is restored only when a value was stored and a subscriber is
        // present. Arrays.binarySearch expects intervalValues in ascending order and returns a
        // negative index for a value it does not find.
        int selectedDays = c.a.c.b_2.b("KEY_DETALIZATION_DAYS", -1);
        Subscriber2 subscriber =  ODPApplication.getSubscriber();
        if (selectedDays != -1 && subscriber != null) {
            int index  = Arrays.binarySearch(intervalValues, selectedDays);
            spinner.setSelection(index, true);

        }
    }

    @BindClick(R.id.button)
    @Keep
    void detalizationClick() {
        requestReport();
    }

    @BindClick(R.id.email)
    @Keep
    void emailClick() {
        showEmailDialog();
    }

    @BindClick(R.id.from)
    @Keep
    void fromClick(View view){
        showDatePicker(view);
    }

    @BindClick(R.id.to)
    @Keep
    void toClick(View view){
        showDatePicker(view);
    }

    private void showDatePicker(View view){
        // The tag is null until a date has been set, so the picker then opens on today.
        Calendar calendar = (Calendar) view.getTag();
        if (calendar == null)
            calendar = DateUtils.now();

        DatePickerDialog datePickerDialog = new DatePickerDialog(k(),
                (picker, year, month, dayOfMonth) -> setPickedDate(view, year, month, dayOfMonth),
                DateUtils.getYear(calendar), DateUtils.getMonth(calendar), DateUtils.getDayOfMonth(calendar));
        // Both branches prevent picking a future date. On API 21 and up, the cancel button is
        // recoloured after show(), because the dialog's buttons are created only once the dialog
        // is shown.
        if (Build.VERSION.SDK_INT >= 21) {
            datePickerDialog.getDatePicker().setMaxDate(DateUtils.now().getTimeInMillis());
            datePickerDialog.show();
            Button cancelButton = datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE);
            if (cancelButton != null)
                cancelButton.setTextColor(android.support.v4.b.a_2.c(k(), R.color.dark_text_color));
        } else {
            datePickerDialog.getDatePicker().setMaxDate(DateUtils.now().getTimeInMillis());
            datePickerDialog.show();
        }
    }

    // Shows the picked date in the clicked field and keeps it as the field's tag
    private static void setPickedDate(View view, int year, int month, int dayOfMonth) {
        // DatePickerDialog gives a zero-based month, which matches Calendar.MONTH. The time-of-day
        // fields keep the current time from Calendar.getInstance.
        Calendar selected = Calendar.getInstance();
        selected.set(Calendar.YEAR, year);
        selected.set(Calendar.MONTH, month);
        selected.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        Calendar picked = DateUtils.fromMillis(selected.getTimeInMillis());
        ((TextView) view).setText(DateUtils.format(picked, "dd.MM.yy"));
        view.setTag(picked);
    }

    /**
     * Upper limit on the span of a report, in days.
     */
    static final int MAX_PERIOD = 62;

    /**
     * The checks run in order: both dates set, from not after to, span within MAX_PERIOD, network
     * available. The first failure shows its own message and stops.
     */
    protected void requestReport() {
        Calendar fromDate = (Calendar) from.getTag();
        Calendar toDate = (Calendar) to.getTag();

        if (fromDate != null && toDate != null) {

            Calendar dayAhead = DateUtils.addDays(fromDate, MAX_PERIOD);

            // Dates are compared as zero-padded yyyy-MM-dd strings. Their text order equals date
            // order, and the time of day is ignored.
            if (DateUtils.format(fromDate, "yyyy-MM-dd").compareTo(DateUtils.format(toDate, "yyyy-MM-dd")) > 0) {
                showToast(R.string.choose_period);
                return;
            }

            // Rejects a to date beyond from plus MAX_PERIOD. For example, from 01 Mar gives a
            // limit of 02 May, so 02 May passes and 03 May is refused.
            if (DateUtils.format(dayAhead, "yyyy-MM-dd").compareTo(DateUtils.format(toDate, "yyyy-MM-dd")) < 0) {
                showMessage(a(R.string.period_warning, String.valueOf(MAX_PERIOD)));
                return;
            }

            if (!AppUtils.isNetworkAvailable()) {
                // Retrying calls requestReport again, so every check is repeated with the current
                // field values.
                showRetryDialog(R.string.network_is_not_available, this::requestReport);
                return;
            }
            showLoading();

            // Both dates are sent in yyyy-MM-dd form, together with the login, password, selected
            // language and region.
            performRequest(new ApiRequest<>(
                            new RequestBuilder("lk_getOfflineDetalization")
                                    .param("lang", ODPApplication.getSelectedLanguage())
                                    .param("reg", ODPApplication.getSelectedRegion())
                                    .param("u", ODPApplication.getLogin())
                                    .param("p", ODPApplication.getPassword())
                                    .param("reportType", formatSpinner.getSelectedItem().toString().toLowerCase())
                                    .param("startP", DateUtils.format(fromDate, "yyyy-MM-dd"))
                                    .param("endP", DateUtils.format(toDate, "yyyy-MM-dd"))
                                    .build()),
                    reportCallback);
        } else
            showToast(R.string.choose_period);
    }

    /**
     * Both retry paths call requestReport again. Any exception while showing the message or
     * handling the report, such as from a null report, leads to the service-unavailable retry
     * dialog.
     */
    private final ResultListener<PushResponse> reportCallback = new ResultListener<PushResponse>() {
        @Override
        public void onResult(SpiceException e, PushResponse report) {
            hideLoading();

            if (handleError(e, () -> onRetry())) {
                try {
                    showMessage(report.getMessage());
                    onReportLoaded(report);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    showRetryDialog(R.string.service_unavailable, () -> retry());
                }
            }
        }

        void onRetry() {
            requestReport();
        }

        void retry() {
            requestReport();
        }
    };

    /**
     * onBackPressed is called only when the report has no error. Otherwise the form stays open
     * after the message.
     */
    protected void onReportLoaded(PushResponse report) {
        if (!report.hasError())
            l().onBackPressed();
    }

    @Override
    public void i(Bundle savedInstanceState) {
        super.i(savedInstanceState);

        // Links both callbacks again by result type, so responses to requests made before
        // re-creation reach this instance.
        reattachListener(Email.class, emailCallback);
        reattachListener(PushResponse.class, reportCallback);

    }

}
