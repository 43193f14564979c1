package app.prefs

import java.io.Serializable

/**
 * Сервис для работы с настройками
 */
interface Preferences {

    /**
     * Сохранить email пользователя; пустое значение удаляет его
     */
    fun setEmail(email: String?)

    /**
     * Сохранить тип источника шагов GBS для номера
     */
    fun putGbsStepsSourceType(msisdn: String, sourceType: String)

    /**
     * Получить шифрованный номер Medallia
     */
    fun getMedalliaCryptedNumber(): String

    fun isRegistered(): Boolean

    /**
     * Язык приложения
     */
    fun getSelectedLanguage(): String

    fun setNotificationsEnabled(value: Boolean)

    fun setRefreshToken(value: String)

    fun setDeviceToken(value: String)

    /**
     * Получить пароль
     */
    fun getPassword(): String

    /**
     * Сохранить сериализованный объект по ключу
     */
    fun putSerializable(key: String, value: Serializable)

    fun isFirstLaunch(): Boolean

    /**
     * Установить код выбранного языка
     */
    fun setSelectedLanguageCode(value: String)

    fun setRememberMe(enabled: Boolean)

    /**
     * These defaults go through getInt, getString and getLong, so an implementation only needs
     * those. A missing key reads as 0, the same as a stored 0.
     */
    fun getIntOrZero(key: String): Int = getInt(key, 0)

    /**
     * Сбросить флаг показа промо-диалога по SMS для номера.
     */
    fun clearPromoSmsDialogShown(msisdn: String)

    /**
     * A missing key and a stored empty string both give "", so use contains to tell them apart.
     */
    fun getStringOrEmpty(key: String): String = getString(key, "")

    /**
     * Длина номера, по умолчанию 10
     */
    fun getRootNumberLength(): Int

    /**
     * Отметить показ промо по SMS для номера
     */
    fun setPromoSmsShown(msisdn: String, shown: Boolean)

    /**
     * Получить время последнего показа промо-диалога по SMS.
     */
    fun getPromoSmsLastShown(msisdn: String): Long

    /**
     * Получить App ID
     */
    fun getAppId(): String

    fun setSessionToken(value: String)

    /**
     * Установить текущий CTN абонента
     */
    fun setCurrentCtn(value: String)

    /**
     * Установить время последнего показа промо-диалога по SMS.
     */
    fun setPromoSmsLastShown(msisdn: String, timestamp: Long)

    /**
     * Accepts null, unlike putSerializable; getSavedObject returns the stored object or null.
     */
    fun setSavedObject(obj: Serializable?)

    /**
     * Установить выбранный регион
     */
    fun setSelectedRegionCode(value: String)

    fun putString(key: String, value: String)

    /**
     * Идентификатор пользователя
     */
    fun getCurrentUserId(): String

    /**
     * This is the only way to tell an absent key from one that holds the default value.
     */
    fun contains(key: String): Boolean

    /**
     * Текущий CTN абонента
     */
    fun getCurrentCtn(): String

    /**
     * Получить выбранный регион
     */
    fun getSelectedRegionCode(): String

    /**
     * Получить сериализованный объект по ключу
     */
    fun getSerializable(key: String): Serializable?

    /**
     * Получить номер телефона
     */
    fun getPhoneNumber(): String

    fun getBoolean(key: String, default: Boolean): Boolean
    fun getFloat(key: String, default: Float): Float
    fun getInt(key: String, default: Int): Int
    fun getLong(key: String, default: Long): Long
    fun getString(key: String, defaultValue: String): String

    /**
     * Доступ к функциям в виде байтов
     */
    fun getFeaturesAccess(): ByteArray

    /**
     * Удалить тип источника шагов GBS для номера
     */
    fun removeGbsStepsSourceType(msisdn: String)

    /**
     * May return null, unlike getLogin.
     */
    fun getLastLogin(): String?

    /**
     * Установить флаг показа промо-диалога по SMS для номера.
     */
    fun setPromoSmsDialogShown(msisdn: String, value: Boolean)

    /**
     * Тип источника шагов GBS для номера или null, если он не сохранён
     */
    fun getGbsStepsSourceType(msisdn: String): String?

    /**
     * Проверить, был ли промо-диалог по SMS уже показан для номера.
     */
    fun isPromoSmsDialogShown(msisdn: String): Boolean

    /**
     * Установить шифрованный номер Medallia
     */
    fun setMedalliaCryptedNumber(value: String)

    /**
     * Возвращает логин
     */
    fun getLogin(): String

    fun putBoolean(key: String, value: Boolean)

    /**
     * A missing key gives 0L, the same as a stored 0L.
     */
    fun getLongOrZero(key: String): Long = getLong(key, 0L)

    fun setBiometricEnabled(enabled: Boolean)

    fun remove(key: String)

    fun putInt(key: String, value: Int)
    fun putLong(key: String, value: Long)
    fun putFloat(key: String, value: Float)

    fun getSavedObject(): Serializable?

    fun setPinEnabled(enabled: Boolean)

    fun isBiometricEnabled(): Boolean

    /**
     * Устанавливает логин
     */
    fun setLogin(value: String)

    /**
     * Все настройки со значениями в виде строк
     */
    fun getAll(): Map<String, String>

    val appId2: String get() = getAppId()
    val login2: String get() = getLogin()
    val password2: String get() = getPassword()
    val selectedLanguage2: String get() = getSelectedLanguage()
    val selectedRegionCode2: String get() = getSelectedRegionCode()
    val phoneNumber2: String get() = getPhoneNumber()
}
