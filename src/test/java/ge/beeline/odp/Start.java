package ge.beeline.odp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app under Robolectric from its manifest and resources.
 * Starts the stand-in server, lets Robolectric create the real App, launches the manifest's
 * launcher activity and follows the activities it starts; each screen's visible texts are printed
 * and its picture is saved to target/screens/.
 *
 *     mvn -B -o test -Dtest=Start [-Dstart.prefs=KEY_FIRST_LOAD:1,...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static final int MAX_SCREENS = 8;
    private static final long WAIT_MS = 15_000;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("KEY_URL_HOST", startStandInServer()).commit();
        putPrefs(app, System.getProperty("start.prefs", ""));
        device(app);
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int i = 1; next != null && i <= MAX_SCREENS; i++) {
            Activity activity = awaitContent(controller(next), WAIT_MS);
            show(activity, new File(dir, i + "-" + activity.getClass().getSimpleName() + ".png"));
            next = awaitNextActivity(WAIT_MS);
        }
    }

    /**
     * Starts the backend stand-in (stubs/backend) on 127.0.0.1; its base URL goes into KEY_URL_HOST.
     * The network monitor's probe (KEY_PROBE_HOST) goes to this machine too.
     */
    public static String startStandInServer() throws java.io.IOException {
        putPrefs(RuntimeEnvironment.getApplication(), "KEY_PROBE_HOST:127.0.0.1");
        return backend.BackendServer.start().hostUrl();
    }

    /**
     * The device as WorkManager expects it: the app's process has the default name (the package's,
     * which Android's package manager fills in and Robolectric leaves empty), on a validated
     * network with a charged battery (the update chain's constraints); and free storage as a phone
     * has (Robolectric's StatFs reports 0 bytes, which the download screen reads as full).
     */
    public static void device(Application app) throws ReflectiveOperationException {
        resetStatics();
        app.getApplicationInfo().processName = app.getPackageName();
        ShadowApplication.setProcessName(app.getPackageName());
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 100).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL));
        // 64 GB, half of it free, in blocks of 4 KB
        ShadowStatFs.registerStats("/", 16 << 20, 8 << 20, 8 << 20);
    }

    /**
     * What Google Play services give a phone and this host lacks (no Firebase components, no
     * services to ask): FirebaseMessaging hands the device its push token. robolectric.properties
     * puts it in every test.
     */
    @Implements(FirebaseMessaging.class)
    public static class PlayServices {
        public static final String PUSH_TOKEN = "device-push-token";

        /** One without the Firebase components that its constructor looks up. */
        @Implementation
        protected static FirebaseMessaging getInstance() throws ReflectiveOperationException {
            return (FirebaseMessaging) sun.reflect.ReflectionFactory.getReflectionFactory()
                    .newConstructorForSerialization(FirebaseMessaging.class, Object.class.getConstructor()).newInstance();
        }

        @Implementation
        protected static Task<String> getToken() {
            return Tasks.forResult(PUSH_TOKEN);
        }
    }

    /**
     * Clears the statics that Robolectric does not reset between tests and the app keeps per process.
     */
    public static void resetStatics() throws ReflectiveOperationException {
        // WorkManager keeps its instance in statics that Robolectric does not reset between tests:
        // the last test's work is stopped and the instance cleared, so the next use builds it from
        // this test's App (its Configuration.Provider).
        for (String instance : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(instance);
            field.setAccessible(true);
            if (field.get(null) != null) ((androidx.work.WorkManager) field.get(null)).cancelAllWork();
            field.set(null, null);
        }
        // So do the stored account, the config and strings caches and the update chain's progress
        // (a post that the last test left pending included; one already queued lands first, so
        // that its runnable does not set the cleared value).
        shadowOf(Looper.getMainLooper()).idle();
        com.evsario.data.model.AccountData.clearStored();
        com.evsario.data.db.dao.ClientConfigStore.ConfigCache.INSTANCE.getCache().clear();
        com.evsario.data.db.dao.LocStringsSource.LocStringCache.reset();
        androidx.lifecycle.LiveData<Integer> progress = com.evsario.jobs_interface.GetUpdateBaseJob.Companion.getProgressLiveData();
        for (String[] initial : new String[][] {{"mData", "NOT_SET"}, {"mPendingData", "NOT_SET"}, {"mVersion", "START_VERSION"}}) {
            java.lang.reflect.Field field = androidx.lifecycle.LiveData.class.getDeclaredField(initial[0]);
            java.lang.reflect.Field value = androidx.lifecycle.LiveData.class.getDeclaredField(initial[1]);
            field.setAccessible(true);
            value.setAccessible(true);
            field.set(progress, value.get(null));
        }
    }

    /** "KEY:value,KEY2:value2": ints and booleans by their form, else strings; 'quoted' is a string. */
    public static void putPrefs(Application app, String spec) {
        android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
        for (String pair : spec.split(",")) {
            int sep = pair.indexOf(':');
            if (sep <= 0) continue;
            String key = pair.substring(0, sep);
            String value = pair.substring(sep + 1);
            if (value.startsWith("'")) editor.putString(key, value.replace("'", ""));
            else if (value.matches("-?\\d+")) editor.putInt(key, Integer.parseInt(value));
            else if (value.equals("true") || value.equals("false")) editor.putBoolean(key, Boolean.parseBoolean(value));
            else editor.putString(key, value);
        }
        editor.commit();
    }

    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Activity activity = controller(intent).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static ActivityController<? extends Activity> controller(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Runs the main looper (background work goes on) until the screen's visible texts have not
     * changed for a second (its content has come), for at most timeoutMs; returns the screen (a
     * new one where it recreated itself).
     */
    static Activity awaitContent(ActivityController<? extends Activity> controller, long timeoutMs) throws InterruptedException {
        List<String> last = null;
        for (long waited = 0, still = 0; waited < timeoutMs && still < 1_000; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            List<String> texts = visibleTexts(controller.get().getWindow().getDecorView(), new ArrayList<>());
            still = texts.equals(last) ? still + 100 : 0;
            last = texts;
        }
        return controller.get();
    }

    /** Runs the main looper (and lets background work go on) until an activity is started. */
    public static Intent awaitNextActivity(long timeoutMs) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (long waited = 0; waited < timeoutMs; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Signs in as the stand-in's user the way a user does (SetupActivity: intro -> login -> download)
     * and opens the main screen that the download starts.
     */
    public static Activity signInToMain() throws Exception {
        return signInToMain(startStandInServer(), "555123456", "1111");
    }

    /** The same against the stand-in at host (one the test holds, to read its state), as this user. */
    public static Activity signInToMain(String host, String login, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        putPrefs(app, "KEY_URL_HOST:" + host + ",preferences_selected_language_key:en");
        device(app);
        Activity main = signIn(launch(new Intent().setClassName(app, "com.evsario.authorization.SetupActivity")), login, password);
        // the jobs that the main screen starts (config update, offers, account, steps) have ended, so
        // that a test's taps do not race their replies
        androidx.work.WorkQuery pending = androidx.work.WorkQuery.fromStates(androidx.work.WorkInfo.State.ENQUEUED,
                androidx.work.WorkInfo.State.RUNNING, androidx.work.WorkInfo.State.BLOCKED);
        await("sign-in jobs", () -> {
            try {
                return androidx.work.WorkManager.getInstance(app).getWorkInfos(pending).get().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return main;
    }

    /** The sign-in screens' steps on this SetupActivity (a sign-out opens one); opens the screen that follows. */
    public static Activity signIn(Activity setup, String login, String password) throws Exception {
        awaitView(setup, R.id.icon_one).performClick();
        ((TextView) awaitView(setup, R.id.phoneNumber)).setText(login);
        ((TextView) awaitView(setup, R.id.password)).setText(password);
        awaitView(setup, R.id.confirmButton).performClick();
        Intent next = awaitNextActivity(60_000);
        if (next == null) throw new AssertionError("sign-in opened no screen");
        return launch(next);
    }

    /** Runs the main looper until the activity shows a view with this id. */
    public static View awaitView(Activity activity, int id) {
        return await("view " + activity.getResources().getResourceEntryName(id), () -> {
            View view = activity.findViewById(id);
            return view != null && view.isShown() ? view : null;
        });
    }

    /**
     * Runs the main looper (background work goes on) until get gives a value that is neither null
     * nor false, and returns it; fails naming what after 15 s.
     */
    public static <T> @org.jetbrains.annotations.NotNull T await(String what, java.util.function.Supplier<T> get) {
        for (int i = 0; i < 300; i++) {
            T value = get.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no " + what);
    }

    static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        for (String text : visibleTexts(root, new ArrayList<>())) System.out.println("  " + text);
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  -> " + png);
        }
    }

    static List<String> visibleTexts(View view, List<String> texts) {
        if (!view.isShown()) return texts;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) visibleTexts(group.getChildAt(i), texts);
        }
        return texts;
    }
}
