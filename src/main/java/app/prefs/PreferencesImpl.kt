/*
 * Implements Preferences by forwarding every read and write to AppPrefs, either through a named
 * AppPrefs accessor or under a raw string key. Per-number settings build their key by appending
 * the msisdn to a fixed prefix. The getter, setter and remover of one such setting share that
 * prefix, so they must keep the same spelling. AppPrefs.init runs in the constructor, ahead of any
 * member call on the instance.
 */
package app.prefs

import android.content.Context

import java.io.Serializable

class PreferencesImpl(context: Context) : Preferences {
    init {
        // This runs on every construction, so creating several instances calls AppPrefs.init again
        // each time.
        AppPrefs.init(context)
    }
    override fun setEmail(email: String?) {
        // Null is treated like empty: both remove the "EMAIL" key instead of storing a blank
        // value.
        if (email.isNullOrEmpty()) {
            AppPrefs.remove("EMAIL")
        } else {
            AppPrefs.setEmail(email)
        }
    }
    override fun putGbsStepsSourceType(msisdn: String, sourceType: String) {
        // The key is the prefix plus the number; for example, msisdn "123" gives
        // "KEY_GBS_STEPS_SOURCE_TYPE_123". removeGbsStepsSourceType and getGbsStepsSourceType
        // build the same key.
        putString("KEY_GBS_STEPS_SOURCE_TYPE_$msisdn", sourceType)
    }
    override fun getMedalliaCryptedNumber(): String = AppPrefs.getStringOrEmpty("medallia_crypted_number")
    override fun isRegistered(): Boolean = AppPrefs.getSmartSurvey()
    override fun getSelectedLanguage(): String = AppPrefs.getLanguage()
    /**
     * This is written under "KEY_PUSH_NOTIFICATIONS", and the class has no matching getter, so
     * callers read it with getBoolean and that key.
     */
    override fun setNotificationsEnabled(value: Boolean) { AppPrefs.setBoolean("KEY_PUSH_NOTIFICATIONS", value) }
    override fun setRefreshToken(value: String) { AppPrefs.setAdvUserId(value) }
    /**
     * This is the same AppPrefs.setPassword call that setToken makes, so a later call to either
     * replaces what the other stored.
     */
    override fun setDeviceToken(value: String) { AppPrefs.setPassword(value) }
    override fun getPassword(): String = AppPrefs.getPassword()
    override fun putSerializable(key: String, value: Serializable) { AppPrefs.setSerializable(key, value) }
    override fun isFirstLaunch(): Boolean = AppPrefs.getUpdate()
    override fun setSelectedLanguageCode(value: String) { AppPrefs.setLanguage(value) }
    override fun setRememberMe(enabled: Boolean) { AppPrefs.setQuitProgress(enabled) }
    override fun clearPromoSmsDialogShown(msisdn: String) {
        // Removing the key rather than writing false lets isPromoSmsDialogShown fall back to its
        // default of false.
        remove("KEY_PROMO_SMS_DIALOG_SHOWN_$msisdn")
    }
    override fun getRootNumberLength(): Int = AppPrefs.getInt("KEY_ROOT_NUMBER_LENGTH", 10)
    override fun setPromoSmsShown(msisdn: String, shown: Boolean) {
        putBoolean("KEY_PROMO_SMS_SHOWN_$msisdn", shown)
    }
    override fun getPromoSmsLastShown(msisdn: String): Long {
        // This returns 0 when nothing was stored for this number. Its lower-case prefix differs
        // from the upper-case prefixes of the other per-number keys.
        return getLong("promo_sms_last_shown_$msisdn", 0L)
    }
    override fun getAppId(): String = AppPrefs.getAppId()
    override fun setSessionToken(value: String) { AppPrefs.setFeaturesAccess(value) }
    override fun setCurrentCtn(value: String) { AppPrefs.setCtn(value) }
    override fun setPromoSmsLastShown(msisdn: String, timestamp: Long) {
        putLong("promo_sms_last_shown_$msisdn", timestamp)
    }
    override fun setPlatform(platform: Serializable?) { AppPrefs.setPlatform(platform) }
    override fun setSelectedRegionCode(value: String) { AppPrefs.setRegion(value) }
    override fun putString(key: String, value: String) { AppPrefs.setString(key, value) }
    override fun getCurrentUserId(): String = AppPrefs.getAdvUserId()
    override fun contains(key: String): Boolean = AppPrefs.contains(key)
    override fun getCurrentCtn(): String = AppPrefs.getCtn()
    override fun getSelectedRegionCode(): String = AppPrefs.getRegion()
    override fun getSerializable(key: String): Serializable? = AppPrefs.getSerializable(key)
    override fun getPhoneNumber(): String = AppPrefs.getStringOrEmpty("KEY_HE_MSISDN")
    override fun getBoolean(key: String, default: Boolean): Boolean = AppPrefs.getBoolean(key, default)
    override fun getFloat(key: String, default: Float): Float = AppPrefs.getFloat(key, default)
    override fun getInt(key: String, default: Int): Int = AppPrefs.getInt(key, default)
    override fun getLong(key: String, default: Long): Long = AppPrefs.getLong(key, default)
    override fun getString(key: String, defaultValue: String): String =
        AppPrefs.getStringWithDefault(key, defaultValue)
    override fun getFeaturesAccess(): ByteArray = AppPrefs.getFeaturesAccess()
    override fun removeGbsStepsSourceType(msisdn: String) {
        remove("KEY_GBS_STEPS_SOURCE_TYPE_$msisdn")
    }
    override fun getLastLogin(): String? = AppPrefs.getLastLogin()
    override fun setPromoSmsDialogShown(msisdn: String, value: Boolean) {
        putBoolean("KEY_PROMO_SMS_DIALOG_SHOWN_$msisdn", value)
    }
    /**
     * A missing key and a stored empty string both read back as null; for example, after
     * putGbsStepsSourceType("123", "") this returns null for "123".
     */
    override fun getGbsStepsSourceType(msisdn: String): String? =
        getString("KEY_GBS_STEPS_SOURCE_TYPE_$msisdn", "").takeIf { it.isNotEmpty() }
    override fun isPromoSmsDialogShown(msisdn: String): Boolean {
        return getBoolean("KEY_PROMO_SMS_DIALOG_SHOWN_$msisdn", false)
    }
    override fun setMedalliaCryptedNumber(value: String) {
        AppPrefs.setString("medallia_crypted_number", value)
    }
    override fun getLogin(): String = AppPrefs.getLogin()
    override fun putBoolean(key: String, value: Boolean) { AppPrefs.setBoolean(key, value) }
    override fun setBiometricEnabled(enabled: Boolean) { AppPrefs.setActionCard(enabled) }
    override fun remove(key: String) { AppPrefs.remove(key) }
    override fun putInt(key: String, value: Int) { AppPrefs.setInt(key, value) }
    override fun putLong(key: String, value: Long) { AppPrefs.setLong(key, value) }
    override fun putFloat(key: String, value: Float) { AppPrefs.setFloat(key, value) }
    override fun getPlatform(): Serializable? = AppPrefs.getPlatform()
    override fun setPinEnabled(enabled: Boolean) { AppPrefs.setSmartSurvey(enabled) }
    override fun isBiometricEnabled(): Boolean = AppPrefs.getActionCard()
    override fun setLogin(value: String) { AppPrefs.setLoginKey(value) }
    /**
     * Each stored value is turned into a string with toString, so an Int 10 becomes "10" and a
     * Boolean true becomes "true"; the original types cannot be recovered from the result.
     */
    override fun getAll(): Map<String, String> = AppPrefs.getAll().mapValues { it.value.toString() }
    override fun getEmail(): String = AppPrefs.getEmail()
    /**
     * This reads the raw "quitProgress" key directly, while setRememberMe goes through
     * AppPrefs.setQuitProgress.
     */
    override fun getRememberMe(): Boolean = AppPrefs.getBoolean("quitProgress", false)
    override fun setToken(value: String?) { AppPrefs.setPassword(value) }
    override fun setAnalyticsEnabled(value: Boolean) { AppPrefs.setUpdate(value) }
    override fun isPromoSmsShown(msisdn: String): Boolean {
        // Read under the key setPromoSmsShown writes.
        return getBoolean("KEY_PROMO_SMS_SHOWN_$msisdn", false)
    }
    /**
     * The getter and setter share the "KEY_FORCE_OPEN_MAIN" flag, which reads as false when it was
     * never set.
     */
    override fun isOnboardingShown(): Boolean = AppPrefs.getBoolean("KEY_FORCE_OPEN_MAIN", false)
    override fun setOnboardingShown(value: Boolean) { AppPrefs.setBoolean("KEY_FORCE_OPEN_MAIN", value) }
}
