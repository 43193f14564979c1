package app.prefs;

import java.io.Serializable;
import java.util.Map;

/**
 * Сервис для работы с настройками
 */
public interface Preferences {

    /**
     * Сохранить email пользователя; пустое значение удаляет его
     */
    void setEmail(String email);

    /**
     * Сохранить тип источника шагов GBS для номера
     */
    void putGbsStepsSourceType(String msisdn, String sourceType);

    /**
     * Получить шифрованный номер Medallia
     */
    String getMedalliaCryptedNumber();

    boolean isRegistered();

    /**
     * Язык приложения
     */
    String getSelectedLanguage();

    void setNotificationsEnabled(boolean value);

    void setRefreshToken(String value);

    void setDeviceToken(String value);

    /**
     * Получить пароль
     */
    String getPassword();

    /**
     * Сохранить сериализованный объект по ключу
     */
    void putSerializable(String key, Serializable value);

    boolean isFirstLaunch();

    /**
     * Установить код выбранного языка
     */
    void setSelectedLanguageCode(String value);

    void setRememberMe(boolean enabled);

    /**
     * These defaults go through getInt, getString and getLong, so an implementation only needs
     * those. A missing key reads as 0, the same as a stored 0.
     */
    default int getIntOrZero(String key) {
        return getInt(key, 0);
    }

    /**
     * Сбросить флаг показа промо-диалога по SMS для номера.
     */
    void clearPromoSmsDialogShown(String msisdn);

    /**
     * A missing key and a stored empty string both give "", so use contains to tell them apart.
     */
    default String getStringOrEmpty(String key) {
        return getString(key, "");
    }

    /**
     * Длина номера, по умолчанию 10
     */
    int getRootNumberLength();

    /**
     * Отметить показ промо по SMS для номера
     */
    void setPromoSmsShown(String msisdn, boolean shown);

    /**
     * Получить время последнего показа промо-диалога по SMS.
     */
    long getPromoSmsLastShown(String msisdn);

    /**
     * Получить App ID
     */
    String getAppId();

    void setSessionToken(String value);

    /**
     * Установить текущий CTN абонента
     */
    void setCurrentCtn(String value);

    /**
     * Установить время последнего показа промо-диалога по SMS.
     */
    void setPromoSmsLastShown(String msisdn, long timestamp);

    /**
     * Accepts null, unlike putSerializable; getPlatform returns the stored object or null.
     */
    void setPlatform(Serializable platform);

    /**
     * Установить выбранный регион
     */
    void setSelectedRegionCode(String value);

    void putString(String key, String value);

    /**
     * Идентификатор пользователя
     */
    String getCurrentUserId();

    /**
     * This is the only way to tell an absent key from one that holds the default value.
     */
    boolean contains(String key);

    /**
     * Текущий CTN абонента
     */
    String getCurrentCtn();

    /**
     * Получить выбранный регион
     */
    String getSelectedRegionCode();

    /**
     * Получить сериализованный объект по ключу
     */
    Serializable getSerializable(String key);

    /**
     * Получить номер телефона
     */
    String getPhoneNumber();

    boolean getBoolean(String key, boolean defValue);
    float getFloat(String key, float defValue);
    int getInt(String key, int defValue);
    long getLong(String key, long defValue);
    String getString(String key, String defaultValue);

    /**
     * Доступ к функциям в виде байтов
     */
    byte[] getFeaturesAccess();

    /**
     * Удалить тип источника шагов GBS для номера
     */
    void removeGbsStepsSourceType(String msisdn);

    /**
     * May return null, unlike getLogin.
     */
    String getLastLogin();

    /**
     * Установить флаг показа промо-диалога по SMS для номера.
     */
    void setPromoSmsDialogShown(String msisdn, boolean value);

    /**
     * Тип источника шагов GBS для номера или null, если он не сохранён
     */
    String getGbsStepsSourceType(String msisdn);

    /**
     * Проверить, был ли промо-диалог по SMS уже показан для номера.
     */
    boolean isPromoSmsDialogShown(String msisdn);

    /**
     * Установить шифрованный номер Medallia
     */
    void setMedalliaCryptedNumber(String value);

    /**
     * Возвращает логин
     */
    String getLogin();

    void putBoolean(String key, boolean value);

    /**
     * A missing key gives 0L, the same as a stored 0L.
     */
    default long getLongOrZero(String key) {
        return getLong(key, 0L);
    }

    void setBiometricEnabled(boolean enabled);

    void remove(String key);

    void putInt(String key, int value);
    void putLong(String key, long value);
    void putFloat(String key, float value);

    Serializable getPlatform();

    void setPinEnabled(boolean enabled);

    boolean isBiometricEnabled();

    /**
     * Устанавливает логин
     */
    void setLogin(String value);

    /**
     * Все настройки со значениями в виде строк
     */
    Map<String, String> getAll();

    default String getAppId2() {
        return getAppId();
    }
    default String getLogin2() {
        return getLogin();
    }
    default String getPassword2() {
        return getPassword();
    }
    default String getSelectedLanguage2() {
        return getSelectedLanguage();
    }
    default String getSelectedRegionCode2() {
        return getSelectedRegionCode();
    }
    default String getPhoneNumber2() {
        return getPhoneNumber();
    }

    /**
     * Email пользователя
     */
    String getEmail();

    default String getSessionId() {
        return getEmail();
    }

    /**
     * The device id is the login the account was saved under.
     */
    default void setDeviceId(String value) {
        setLogin(value);
    }

    boolean getRememberMe();

    /**
     * A fresh login is the remember-me flag that sign-in stores before the main screen opens.
     */
    default void setFreshLogin(boolean value) {
        setRememberMe(value);
    }

    /**
     * Номер и токен, под которыми сохранён вход
     */
    default String msisdn() {
        return getLogin();
    }

    default String token() {
        return getPassword();
    }

    /**
     * A null token removes it.
     */
    void setToken(String value);

    default String userId() {
        return getCurrentUserId();
    }

    /**
     * Stored in the flag isFirstLaunch reads.
     */
    void setAnalyticsEnabled(boolean value);

    /**
     * Проверить отметку показа промо по SMS для номера
     */
    boolean isPromoSmsShown(String msisdn);

    default void setPromoSmsPrompted(String msisdn, boolean value) {
        setPromoSmsDialogShown(msisdn, value);
    }

    /**
     * Set when a payment starts; the splash screen reads it once to open the main screen.
     */
    boolean isOnboardingShown();

    default boolean getOnboardingShown() {
        return isOnboardingShown();
    }

    void setOnboardingShown(boolean value);
}
