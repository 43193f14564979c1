/*
 * Lets the user point the app at another server by editing a host and a path, then checks that
 * address by sending a registration request to it. The two fields are filled from the
 * application's current host and path when the view is created, and the register click joins them
 * into the request URL. The shared callback parses the gzipped XML reply and stores the token, the
 * first option and the msisdn it carries. It then clears session data, cached content, sync state
 * and saved bank cards, writes the new address to preferences and starts the splash screen. If the
 * reply cannot be parsed or is not valid, nothing is reset and a connection error is shown
 * instead.
 */
package com.evsario.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.evsario.ODPApplication;
import com.evsario.activities.SplashScreenActivity;
import com.evsario.http.RequestBuilder;
import com.evsario.requests.RequestListener;
import com.evsario.requests.StreamRequest;
import com.evsario.model.BankCard;
import com.evsario.odp.beeline.sync.SyncAdapter;
import com.evsario.db.DbHelper;
import com.evsario.db.tables.ContentTable;
import com.evsario.db.tables.ResourceTable;
import com.evsario.ussdmenu.data.RegistrationResponse;
import com.evsario.utils.AppUtils;
import com.evsario.utils.BitmapLoader;
import common.app.util.Logger;
import common.app.prefs.Preferences;
import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindView;

import java.io.InputStream;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ChangeHostFragment extends BaseFragment {
    @BindView(R.id.host)
    EditText host;
    @BindView(R.id.path)
    EditText path;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_host_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The bound EditText fields are null until Spork.bind runs, so binding has to happen
        // before setText below.
        Spork.bind(this);
        final String host = ODPApplication.getInstance().getHost();
        final String path = ODPApplication.getInstance().getPath();

        // The locals shadow the fields of the same name, so `this.` is what reaches the EditText
        // views.
        this.host.setText(host);
        this.path.setText(path);
    }

    @BindClick(R.id.register)
    @Keep
    public void onClick() {
        sendRegistration();
    }

    protected void sendRegistration() {
        showProgressDialog();
        executeRequest(new StreamRequest(new RequestBuilder(host.getText().toString() + path.getText().toString(), "register")
                        .addParam("u", ODPApplication.generateUuid())
                        .addParam("d", ODPApplication.getDeviceModel())
                        .addParam("o", ODPApplication.getSdkVersion())
                        .addParam("p", "Android")
                        .addParam("ver", ODPApplication.getSelectedType())
                        .build()
                , false
        ), callback);
    }

    @Override
    public void i(Bundle savedInstanceState) {
        super.i(savedInstanceState);
        // Registers the same callback that sendRegistration passes to executeRequest, keyed on
        // InputStream results.
        registerListener(InputStream.class, callback);
    }

    /**
     * Held in a final field so that one listener instance serves both the request and the
     * registration.
     */
    private final RequestListener<InputStream> callback = new RequestListener<InputStream>() {

        @Override
        public void onResult(SpiceException spiceException, InputStream inputStream) {
            // The dialog is hidden before the outcome is checked, so it closes on success and on
            // failure alike.
            hideProgressDialog();
            // On failure, isRequestSuccessful is given retry(), which resends the registration
            // using whatever the fields contain at that moment.
            if (ChangeHostFragment.this.isRequestSuccessful(spiceException, () -> retry())) {
                try {
                    XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                    // The reply body is gzip-compressed, and the null encoding lets the pull
                    // parser detect the encoding itself.
                    GZIPInputStream unzipped = new GZIPInputStream(inputStream);
                    parser.setInput(unzipped, null);
                    RegistrationResponse registrationResponse = new RegistrationResponse(parser);
                    // The stream is closed right after the response object is built, so all of the
                    // XML is read inside the RegistrationResponse constructor.
                    AppUtils.closeQuietly(unzipped);
                    if (!registrationResponse.isValid()) {
                        // An invalid reply throws, which sends it to the catch below, the same
                        // path a parse error takes, and skips every reset.
                        throw new UnknownHostException();
                    }

                    if (registrationResponse.token != null && !TextUtils.isEmpty(registrationResponse.token.getValue())) {
                        ODPApplication.setToken(registrationResponse.token.getValue());
                    }
                    if (registrationResponse.options != null && registrationResponse.options.size() > 0) {
                        if (TextUtils.isEmpty(ODPApplication.getSelectedOption())) {
                            ODPApplication.setSelectedOption(registrationResponse.options.get(0).getId());
                        }
                    }

                    // A non-empty msisdn is logged and saved under KEY_HE_MSISDN.
                    if (!AppUtils.isEmpty(registrationResponse.msisdn)) {
                        Logger.log(registrationResponse.msisdn);
                        Preferences.put("KEY_HE_MSISDN", registrationResponse.msisdn);
                    }

                    ChangeHostFragment.this.l().finish();
                    ODPApplication.resetSession();
                    //partial resets
                    ContentTable.clear();
                    SyncAdapter.resetSync(ChangeHostFragment.this.k());
                    ODPApplication.resetData();
                    ODPApplication.setSelectedOption("");
                    ODPApplication.setSessionKey("");
                    BitmapLoader.clearCache();
                    // The where clause "1=1" matches every row, so all stored bank cards are
                    // deleted.
                    DbHelper.delete(BankCard.getTableName(), "1=1");
                    // The new host and path are written only after all the resets have run, and
                    // they come from the current field text.
                    Preferences.put("KEY_URL_HOST", host.getText().toString());
                    Preferences.put("KEY_URL_PATH", path.getText().toString());
                    Preferences.put("KEY_FIRST_LOAD", 0);
                    ResourceTable.remove("SYNC_DATE");

                    //restart app
                    Intent i = new Intent(ChangeHostFragment.this.l(), SplashScreenActivity.class);
                    ChangeHostFragment.this.a(i);

                } catch (Exception e) {
                    // On failure the raw response stream is closed, not the gzip wrapper, because
                    // the wrapper may never have been created.
                    AppUtils.closeQuietly(inputStream);
                    e.printStackTrace();
                    showMessage("Ошибка подключения к серверу. Проверьте адрес и повторите заного");
                }
            }
        }

        void retry() {
            sendRegistration();
        }
    };
}
