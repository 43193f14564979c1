/*
 * A static wrapper over the app's default SharedPreferences, with generic access by key and typed
 * getters and setters for fixed keys. init must run before any other method, because each one goes
 * through the prefs field. Every write uses apply, which updates memory at once and persists
 * asynchronously. Serializable values are stored as letter-encoded text through SerialCodec. Login
 * values pass through digitsOnly, and the login and CTN getters chain fallbacks through several
 * keys.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import app.codec.Base64Util;
import app.codec.SerialCodec;

import java.io.Serializable;
import java.util.Map;

/**
 * Read and write preferences.
 */
@SuppressWarnings("unused")
public final class AppPrefs
{
    /**
     * Null until init is called, and each later call replaces it.
     */
    private static SharedPreferences prefs;

    private AppPrefs()
    {
    }

    static void setLong(String key, long value)
    {
        prefs.edit().putLong(key, value).apply();
    }

    static void init(Context context)
    {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    static boolean contains(String key)
    {
        return prefs.contains(key);
    }

    static void setBoolean(String key, boolean b)
    {
        prefs.edit().putBoolean(key, b).apply();
    }

    static void setString(String key, String s)
    {
        prefs.edit().putString(key, s).apply();
    }

    static void setFloat(String key, float f)
    {
        prefs.edit().putFloat(key, f).apply();
    }

    static void setInt(String key, int i)
    {
        prefs.edit().putInt(key, i).apply();
    }

    static void setSerializable(String key, Serializable s)
    {
        // A null value removes the key rather than storing an empty string. A serialization
        // exception is only printed, so the previously stored value stays in place.
        if (s == null)
        {
            remove(key);
        }
        else
        {
            try
            {
                prefs.edit().putString(key, SerialCodec.serialize(s)).apply();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    static void remove(String key)
    {
        prefs.edit().remove(key).apply();
    }

    @NonNull
    private static String digitsOnly(String s)
    {
        // "+7 (900) 123" becomes "7900123", and null becomes an empty string.
        return s == null ? "" : s.replaceAll("[^0-9]+", "");
    }

    public static String getLogin()
    {
        // KEY_LAST_SUCCESSFULL_LOGIN or KEY_HE_MSISDN is used only when preferences_login_key is
        // absent. A stored empty login is kept and wins over these fallbacks.
        return digitsOnly(getStringWithDefault("preferences_login_key", getLastLogin()));
    }

    static float getFloat(String key, float defValue)
    {
        return prefs.getFloat(key, defValue);
    }

    static int getInt(String key, int defValue)
    {
        return prefs.getInt(key, defValue);
    }

    static String getStringOrEmpty(String key)
    {
        return prefs.getString(key, "");
    }

    static Map<String, ?> getAll()
    {
        return prefs.getAll();
    }

    static long getLong(String key, long defValue)
    {
        return prefs.getLong(key, defValue);
    }

    static boolean getBoolean(String key, boolean defValue)
    {
        return prefs.getBoolean(key, defValue);
    }

    static Serializable getSerializable(String key)
    {
        try
        {
            // A missing key passes null, which deserialize turns into null. Any decoding or
            // missing-class exception also yields null.
            return SerialCodec.deserialize(prefs.getString(key, null));
        }
        catch (Exception e)
        {
            return null;
        }
    }

    static void setFeaturesAccess(String json)
    {
        setString("KEY_FEAUTURES_ACCESS", json);
    }

    static String getLastLogin()
    {
        // An empty saved value counts as missing, so lookup falls through to KEY_HE_MSISDN, which
        // defaults to an empty string.
        if (!getStringOrEmpty("KEY_LAST_SUCCESSFULL_LOGIN").isEmpty())
        {
            return getStringOrEmpty("KEY_LAST_SUCCESSFULL_LOGIN");
        }
        return getStringWithDefault("KEY_HE_MSISDN", "");
    }

    static String getStringWithDefault(String key, String defValue)
    {
        return prefs.getString(key, defValue);
    }

    static void setCtn(String ctn)
    {
        setString("KEY_CTN", ctn);
    }

    static String getAppId()
    {
        return getStringOrEmpty("preferences_app_id_key");
    }

    @NonNull
    public static String getCtn()
    {
        // Unlike getLogin, a stored CTN is returned as saved, not stripped to digits. Only when
        // the key is absent does it fall back to the digit-only login.
        return getStringWithDefault("KEY_CTN", getLogin());
    }

    static boolean getSmartSurvey()
    {
        return prefs.getBoolean("Smart_survey", false);
    }

    static void setSmartSurvey(boolean smartSurvey)
    {
        prefs.edit().putBoolean("Smart_survey", smartSurvey).apply();
    }


    static boolean getUpdate()
    {
        // Defaults to true when the key was never written; getActionCard does the same.
        return prefs.getBoolean("update", true);
    }


    static void setUpdate(boolean b)
    {
        prefs.edit().putBoolean("update", b).apply();
    }


    static void setPlatform(Serializable platform)
    {
        setSerializable("preferences_platform", platform);
    }

    static Serializable getPlatform()
    {
        return getSerializable("preferences_platform");
    }

    static void setQuitProgress(boolean yn)
    {
        prefs.edit().putBoolean("quitProgress", yn).apply();
    }

    static void setLoginKey(String login)
    {
        setString("preferences_login_key", login);
        // An empty or null login leaves the last successful login untouched, so getLastLogin can
        // still return it after the login key is cleared. The saved copy keeps only digits.
        if (!TextUtils.isEmpty(login))
        {
            setString("KEY_LAST_SUCCESSFULL_LOGIN", digitsOnly(login));
        }
    }

    static void setPassword(String password)
    {
        setString("preferences_password_key", password);
    }

    static String getPassword()
    {
        return getStringWithDefault("preferences_password_key", "");
    }

    public static String getLanguage()
    {
        return getStringWithDefault("preferences_selected_language_key", "");
    }

    static void setLanguage(@NonNull String languageLocaleString)
    {
        setString("preferences_selected_language_key", languageLocaleString);
    }

    public static String getRegion()
    {
        return getStringWithDefault("preferences_selected_region_key", "");
    }

    static void setRegion(@NonNull String regionIdString)
    {
        setString("preferences_selected_region_key", regionIdString);
    }

    static boolean getActionCard()
    {
        return prefs.getBoolean("action_card", true);
    }

    static void setActionCard(boolean firstTime)
    {
        prefs.edit().putBoolean("action_card", firstTime).apply();
    }


    static String getEmail()
    {
        return getStringWithDefault("EMAIL", "");
    }

    static void setEmail(String regionIdString)
    {
        setString("EMAIL", regionIdString);
    }

    static byte[] getFeaturesAccess()
    {
        try
        {
            // Any exception while decoding the stored text yields an empty array instead of
            // propagating.
            return Base64Util.decode(getStringWithDefault("KEY_FEAUTURES_ACCESS", ""));
        }
        catch (Exception e)
        {
            return new byte[]{};
        }
    }

    static void setAdvUserId(String id)
    {
        setString("ADV_USER_ID", id);
    }

    static String getAdvUserId()
    {
        return getStringOrEmpty("ADV_USER_ID");
    }
}
