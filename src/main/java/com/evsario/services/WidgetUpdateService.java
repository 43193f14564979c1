/*
 * Keeps home-screen widgets' account snapshots fresh by fetching them through the lk_Widget
 * request on one background thread. Callers use requestUpdate or updateIfStale, which set a
 * per-account updating flag and start the service with a reload intent. onStartCommand hands each
 * intent to the executor, and updateAccount runs the fetch, parses the XML reply into an
 * AccountSnapshot and stores it. The updating flag in WidgetPrefs is shared by the static helpers
 * and the worker, stops repeat requests while a reload is pending, and widgets are redrawn each
 * time it changes.
 */
package com.evsario.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import common.lib.util.Logger;
import common.lib.util.Strings;

import com.evsario.ODPApplication;
import com.evsario.model.AccountSnapshot;
import com.evsario.net.HttpRequests;
import com.evsario.requests.RequestBuilder;
import com.evsario.utils.AppUtils;
import com.evsario.widgets.BaseWidget;
import com.evsario.widgets.WidgetPrefs;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.io.IOUtils;
import org.w3c.dom.Document;

public class WidgetUpdateService extends Service {

    /**
     * Minimum age of the last stored update, five minutes or 300000 ms, before updateIfStale asks
     * for a new one.
     */
    private static final long UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(5);

    /**
     * A single worker runs reloads one at a time in arrival order; onDestroy casts this field back
     * to ExecutorService to shut it down.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        ((ExecutorService) executor).shutdown();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        if (intent != null) {
            // A null intent is skipped; START_STICKY_COMPATIBILITY lets the system restart the
            // service, possibly without an intent.
            executor.execute(() -> handleIntent(intent));
        }

        return START_STICKY_COMPATIBILITY;
    }

    void handleIntent(Intent intent) {
        processIntent(intent);
    }

    protected void processIntent(Intent intent) {

        // runs on the executor thread

        String action = intent.getAction();
        String ctn = intent.getStringExtra("ctn");

        // Only reload requests are handled, and only while credentials are stored; anything else
        // is dropped without clearing the flag set by requestUpdate.
        if ("ge.beeline.odp.RELOAD_INFO".equals(action) && isAppReady()) {
            updateAccount(ctn);
        }
    }

    protected void updateAccount(String ctn) {
        InputStream is = null;

        ctn = AppUtils.normalizeCtn(ctn);

        // Clears the flag that requestUpdate set, so an early return below doesn't leave the
        // widget showing an update in progress.
        WidgetPrefs.setUpdating(ctn, false);
        BaseWidget.updateWidgets(this, ctn); // Call Widgets for update

        if (!AppUtils.isOnline() || TextUtils.isEmpty(ctn)) {
            return;
        }

        String login = ODPApplication.getLogin();
        String pass = ODPApplication.getPassword();
        // Returns only when both login and password are empty; a single empty value still sends
        // the request.
        if (TextUtils.isEmpty(login) && TextUtils.isEmpty(pass)) {
            return;
        }

        WidgetPrefs.setUpdating(ctn, true);                    // Turn On Updating status
        BaseWidget.updateWidgets(this, ctn);              // Call Widgets for update

        try {
            // create request
            URLConnection conn = HttpRequests.openConnection(new RequestBuilder("lk_Widget")
                    .param("lang", ODPApplication.getSelectedLanguage())
                    .param("reg", ODPApplication.getSelectedRegion())
                    .param("u", login)
                    .param("p", pass)
                    .param("isEmail", "false")
                    .param("ctn", ctn)
                    .prepare()
                    .build());
            // Any failure from here on lands in the catch, and the finally still turns the
            // updating status off.
            conn.connect();
            is = conn.getInputStream();

            // read xml from connection stream and parse it
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(AppUtils.cleanXml(IOUtils.toByteArray(new BufferedInputStream(is)))));

            doc.normalizeDocument();

            // Check Error
            AccountSnapshot snapshot = AccountSnapshot.fromElement(doc.getDocumentElement()).build();
            // Success stores the snapshot and the time that updateIfStale compares against; an
            // auth error wipes the snapshot and sets the time to 0 so the account counts as stale;
            // any other failure keeps the previous snapshot and time.
            if (snapshot.isSuccess()) {
                Logger.debug("Account: %s Success", ctn);

                ODPApplication.markPasswordUsed();

                WidgetPrefs.saveSnapshot(snapshot, ctn);
                WidgetPrefs.setLastUpdate(ctn, System.currentTimeMillis());
            } else if (snapshot.error != null && snapshot.error.isAuthError()) {
                Logger.debug("Account: %s Failure (Auth Error)", ctn);

                WidgetPrefs.saveSnapshot(null, ctn);
                WidgetPrefs.setLastUpdate(ctn, 0L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path once the try starts, so the widget always leaves the updating
            // state after a fetch attempt.
            WidgetPrefs.setUpdating(ctn, false);                 // Turn Off Updating status
            BaseWidget.updateWidgets(this, ctn);           // Call Widgets for update

            AppUtils.closeQuietly(is);
        }
    }

    // Intents

    public static Intent createReloadIntent(Context context, String ctn) {

        Intent i =  new Intent(context, WidgetUpdateService.class)
                .setAction("ge.beeline.odp.RELOAD_INFO")
                .putExtra("ctn", ctn);

        return i;
    }


    public static PendingIntent createPendingIntent(Context context, int appWidgetId) {

        String ctn = WidgetPrefs.getAccount(appWidgetId); // Get widget account from preferences

        // The widget id as request code keeps one PendingIntent per widget, and
        // FLAG_UPDATE_CURRENT refreshes its ctn extra to the account now stored.
        return PendingIntent.getService(context, appWidgetId, createReloadIntent(context, ctn), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // --- //

    public static void requestUpdate(Context context, String ctn) {

        Logger.debug("Account: %s", ctn);

        // The flag is set before the service starts, so a second call in the meantime sees it and
        // does nothing; an empty ctn is ignored.
        if (Strings.isNotEmpty(ctn) && !WidgetPrefs.isUpdating(ctn)) { // If not already updating
            WidgetPrefs.setUpdating(ctn, true);

            context.startService(createReloadIntent(context, ctn));
        }
    }

    // Request update if update was old
    public static void updateIfStale(Context context, String ctn) {

        Logger.debug("Account: %s", ctn);

        // Example: last update at T and now T plus 6 minutes gives T plus 5 minutes below now, so
        // an update is requested; a stored time of 0 always passes this check.
        if (isAppReady()
                && Strings.isNotEmpty(ctn)
                && !WidgetPrefs.isUpdating(ctn)
                && WidgetPrefs.getLastUpdate(ctn) + UPDATE_INTERVAL < System.currentTimeMillis()) {

            requestUpdate(context, ctn);
        }
        else {
            Logger.debug("Account: %s Update is not required", ctn);
        }
    }

    /**
     * Ready means ODPApplication reports stored credentials; both processIntent and updateIfStale
     * depend on it.
     */
    public static boolean isAppReady() {
        return ODPApplication.hasCredentials();
    }

}
