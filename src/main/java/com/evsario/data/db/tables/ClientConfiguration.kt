/*
 * Describes one row of the CLIENT_CONFIGURATION table for Room: a numeric id, a string key in
 * KEY_ID, an optional string VALUE and a numeric P_STRING_VALUE_KEY. The companion object gathers
 * the key strings that rows are expected to carry, so other code can name a setting through a
 * constant instead of repeating its text. Column names come from the nested COLUMNS companion,
 * which the @ColumnInfo annotations read at compile time. The class holds no logic and no shared
 * state; it only carries data between the database and its callers.
 */
package com.evsario.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room maps each constructor property to the column named in COLUMNS. id has no default, so every
 * row must be built with an explicit primary key. A row written without a value stores NULL in
 * VALUE rather than an empty string, and one built without pStringValueKey stores 0.
 */
@Entity(tableName = ClientConfiguration.TABLE_NAME)
data class ClientConfiguration(
    @PrimaryKey @ColumnInfo(name = COLUMNS.ID) val id: Long,
    @ColumnInfo(name = COLUMNS.KEY_ID) val keyId: String = "",
    @ColumnInfo(name = COLUMNS.VALUE) val value: String? = null,
    @ColumnInfo(name = COLUMNS.P_STRING_VALUE_KEY) val pStringValueKey: Long = 0,
) {

    /**
     * Each constant is a possible KEY_ID value. Because these are const vals, they are
     * compile-time constants inlined at every use, so changing a value changes what callers match
     * only after they are recompiled.
     */
    companion object {
        const val TABLE_NAME = "CLIENT_CONFIGURATION"

        const val ITEM_NOT_FOUND_IN_CONTENT = "ITEM_NOT_FOUND_IN_CONTENT"
        const val ESHOP_OFFER = "ESHOP_OFFER"
        const val PUBLIC_OFFER = "PUBLIC_OFFER"
        const val FREEMIUM_OFFER = "FREEMIUM_OFFER"
        const val EXCHANGE_BEELINE_BONUS = "EXCHANGE_BEELINE_BONUS"
        const val ENABLE_NETWORK_QUEST = "ENABLE_NETWORK_QUEST"
        /**
         * The stored text uses mixed case ("SoUL") unlike the constant name, so a row's KEY_ID
         * must match the value character for character, not the Kotlin name.
         */
        const val SOUL_PROGRESS_LEVEL = "SoUL_PROGRESS_LEVEL"
        const val SOUL_PROGRESS_LEVEL_THRESHOLD = "SoUL_PROGRESS_LEVEL_THRESHOLD"

        const val SEARCH_IN_ARCHIVE = "SEARCH_IN_ARCHIVE"

        const val SOC_ROUND_THE_WORLD_ROUMING = "SOC_ROUND_THE_WORLD_ROUMING"
        const val ENABLE_BALANCE_TRANSFER = "ENABLE_BALANCE_TRANSFER"
        const val DEEPLINK_URLS = "DEEPLINK_URLS"
        const val GBS_SHARE_TEXT_FINISH = "GBS_SHARE_TEXT_FINISH"
        const val SHARE_APPLICATION_TEXT = "SHARE_APPLICATION_TEXT"

        const val BACKGROUND_IMAGE_POTRAIT = "BACKGROUND_IMAGE_POTRAIT"
        const val BACKGROUND_IMAGE_LANSCAPE = "BACKGROUND_IMAGE_LANSCAPE"
        const val APP_INTERFACE_TAB_LIST = "APP_INTERFACE_TAB_LIST"

        const val ONLINE_PAYMENT_URL = "ONLINE_PAYMENT_URL"
        const val FINANCE_ADD_CARD_RETURN_URL = "FINANCE_ADD_CARD_RETURN_URL"
        const val FINANCE_PAYMENT_RETURN_URL = "FINANCE_PAYMENT_RETURN_URL"

        const val ROAMING_INTERNATIONAL_SOC_LIST = "ROAMING_INTERNATIONAL_SOC_LIST"

        const val GBS_OFFER = "GBS_OFFER"
        const val GBS_STATE_OFF_MESSAGE = "GBS_STATE_OFF_MESSAGE"
        const val GBS_STATE_PAUSE_MESSAGE = "GBS_STATE_PAUSE_MESSAGE"
        const val GBS_STEP_BOUNDS_MESSAGES = "GBS_STEP_BOUNDS_MESSAGES"
        const val GBS_SHARE_TEXT = "GBS_SHARE_TEXT"
        const val GBS_STEP_ACHIEVEMENT = "GBS_STEP_ACHIEVEMENT"

        const val BALANCE_MIN_VALUE = "BALANCE_MIN_VALUE"
        const val NEED_DB_UPGRADE = "NEED_DB_UPGRADE"

        const val LICENSE_AUTOPAYMENT = "LICENSE_AUTOPAYMENT"

        const val RBT_BUY_CONFIRMATION_MESSAGE_ANDROID = "RBT_BUY_CONFIRMATION_MESSAGE_ANDROID"

        const val LIST_HOME_COUNTRY_PREFIX = "LIST_HOME_COUNTRY_PREFIX"

        const val LIST_FOREIGN_COUNTRY_PREFIX_FOR_BENEFIT_CALLS =
            "LIST_FOREIGN_COUNTRY_PREFIX_FOR_BENEFIT_CALLS"

        const val BEELINE_CREDIT_SETTINGS = "BEELINE_CREDIT_SETTINGS"

        const val BALANCE_GROUPS_ICON_ID = "BALANCE_GROUPS_ICON_ID"

        const val ANDROID_HC_REQ_DATE = "ANDROID_HC_REQ_DATE"
        const val ANDROID_HC_WARN_DATE = "ANDROID_HC_WARN_DATE"

        /**
         * Unlike most keys here, the value is camel case, so searching the data for the upper-case
         * constant name will not find it.
         */
        const val CRYPTO_VERSION = "CryptoVersion"
        const val DETALIZATION_FIRST_LOAD_NOTIFICATION = "DETALIZATION_FIRST_LOAD_NOTIFICATION"

        /**
         * The REPORT_PERIOD_* constants hold DETALIZATION_* strings, so rows are keyed by the
         * DETALIZATION_ text even though the code refers to them as REPORT_PERIOD.
         */
        const val REPORT_PERIOD_DAY = "DETALIZATION_PERIOD_DAY"
        const val REPORT_PERIOD_DAY_OFFLINE = "DETALIZATION_PERIOD_DAY_OFFLINE"
        const val REPORT_PERIOD_DAY_MESSAGE = "DETALIZATION_PERIOD_DAY_MESSAGE"
        const val REPORT_PERIOD_DAY_OFFLINE_MESSAGE = "DETALIZATION_PERIOD_DAY_OFFLINE_MESSAGE"

        const val HEADER_VIEW_TITLE = "HEADER_VIEW_TITLE"
        const val DEFAULT_GEOLOCATION = "DEFAULT_GEOLOCATION"
        const val HOME_COUNTRY_MCC = "HOME_COUNTRY_MCC"
        const val HOME_NAME_COUNTRY = "HOME_NAME_COUNTRY"
        const val MIN_PERIOD_LIMIT_PERSONAL_CONTENT = "MIN_PERIOD_LIMIT_PERSONAL_CONTENT"
        const val CHANGE_NUMBER_TEXT = "CHANGE_NUMBER_TEXT"
        const val CHANGE_NUMBER_ICON = "CHANGE_NUMBER_ICON"

        const val SERVICE_FEEDBACK_THEMS = "SERVICE_FEEDBACK_THEMS"

        const val LOTTERY_PARAMETERS = "LOTTERY_PARAMETERS"

        const val QUIZ_PUBLIC_OFFER = "QUIZ_PUBLIC_OFFER"
        const val B2B_UI_BAR_COLOR = "B2B_UI_BAR_COLOR"
        const val B2B_UI_BAR_FOREGROUND_COLOR = "B2B_UI_BAR_FOREGROUND_COLOR"
        const val DANA_NOT_FOUND = "DANA_NOT_FOUND"
        const val DANA_OR_ASK_DANA = "DANA_OR_ASK_DANA"
        const val DANA_ASK_DANA = "DANA_ASK_DANA"
        const val DANA_GOOD_ASK_DANA = "DANA_GOOD_ASK_DANA"
        const val B2B_UI_INFO_TITLE = "B2B_UI_INFO_TITLE"
        const val DANA_IMAGE = "DANA_IMAGE"

        const val SYNC_DATE = "SYNC_DATE"

        const val CURRENCY = "CURRENCY"

        const val CHANGE_CTN_RULES = "CHANGE_CTN_RULES"
        const val BONUS_QR_SCANER_VISIBLE = "BONUS_QR_SCANER_VISIBLE"

        const val DANA_SEARCH_WORDS = "DANA_SEARCH_WORDS"
        const val DANA_NEED_ASK_DANA = "DANA_NEED_ASK_DANA"

        const val VTB_URL = "VTB_URL"
        const val CLIENT_SOCIAL_NETWORK_VK = "CLIENT_SOCIAL_NETWORK_VK"
        const val CLIENT_SOCIAL_NETWORK_INSTAGRAM = "CLIENT_SOCIAL_NETWORK_INSTAGRAM"
        const val CLIENT_SOCIAL_NETWORK_OK = "CLIENT_SOCIAL_NETWORK_OK"
        const val CLIENT_SOCIAL_NETWORK_FACEBOOK = "CLIENT_SOCIAL_NETWORK_FACEBOOK"
        const val CLIENT_SOCIAL_NETWORK_TWITTER = "CLIENT_SOCIAL_NETWORK_TWITTER"
        const val CLIENT_SOCIAL_NETWORK_TELEGRAM = "CLIENT_SOCIAL_NETWORK_TELEGRAM"
        const val CLIENT_SOCIAL_NETWORK_YOUTUBE = "CLIENT_SOCIAL_NETWORK_YOUTUBE"

        const val CHANGE_NUMBER_MESSAGE = "CHANGE_NUMBER_MESSAGE"
        const val CHANGE_NUMBER_PICTURE = "CHANGE_NUMBER_PICTURE"
        const val CHANGE_NUMBER_SUCCESS_MESSAGE = "CHANGE_NUMBER_SUCCESS_MESSAGE"

        const val SHOW_CHECK_BUY_SERVICE_FROM_BALANCE = "SHOW_CHECK_BUY_SERVICE_FROM_BALANCE"

        /**
         * Lower camel case value; as with CRYPTO_VERSION, the stored key differs in case from the
         * constant name.
         */
        const val ADVERTISING_PERIOD = "advertisingPeriod"

        const val CC_AD_SMS_SERVICES_2 = "CC_AD_SMS_SERVICES_2"
        const val SHOW_NO_BALANCES_BLOCK = "SHOW_NO_BALANCES_BLOCK"
        const val TOP_UP_CHECKBOX_TEXT = "TOP_UP_CHECKBOX_TEXT"

        const val OLD_BEELINE_CLUB_BALANCE_NAME = "OLD_BEELINE_CLUB_BALANCE_NAME"

        // TAB BAR
        const val TAB_MAIN_INDEX = "TAB_MAIN_INDEX"
        /**
         * The tab-bar keys come in parallel groups (index, name) for the same three tabs, so
         * adding a tab means adding a key to each group.
         */
        const val TAB_DETALIZATION_INDEX = "TAB_DETALIZATION_INDEX"
        const val TAB_SERVICES_INDEX = "TAB_SERVICES_INDEX"

        const val TAB_MAIN_NAME = "TAB_MAIN_NAME"
        const val TAB_DETALIZATION_NAME = "TAB_DETALIZATION_NAME"
        const val TAB_SERVICES_NAME = "TAB_SERVICES_NAME"

        const val TAB_MAIN_BALANCE_VIEW_COUNT = "TAB_MAIN_BALANCE_VIEW_COUNT"

        const val TOP_UP_BANK_URL = "TOP_UP_BANK_URL"

        const val LS_ABOUT_INFO_TEXT = "LS_ABOUT_INFO_TEXT"
        const val LS_SNAKE_BEAT_MY_RECORD_TEXT = "LS_SNAKE_BEAT_MY_RECORD_TEXT"
        const val LS_SNAKE_SHARE_APP_TEXT = "LS_SNAKE_SHARE_APP_TEXT"
        const val LS_CALLBACK_INFO_TEXT = "LS_CALLBACK_INFO_TEXT"
        const val LS_ROAMING_INT_CALL_WHERE_TO_CALL_HINT = "LS_ROAMING_INT_CALL_WHERE_TO_CALL_HINT"

    }

    /**
     * Таблица CLIENT_CONFIGURATION. Поля.
     */
    interface COLUMNS {
        /**
         * The constants sit in a companion of an interface so they can be read as COLUMNS.X both
         * in the annotations above and from other classes. These strings are the SQL column names,
         * so changing one alters the schema.
         */
        companion object {
            /**
             * первичный ключ.
             * Обязательное поле.
             */
            const val ID = "Id"
            /**
             * ключ.
             * Обязательное поле.
             */
            const val KEY_ID = "KEY_ID"
            /**
             * значение.
             */
            const val VALUE = "VALUE"
            /**
             * Backs pStringValueKey, a Long that defaults to 0 when the constructor is called
             * without it.
             */
            const val P_STRING_VALUE_KEY = "P_STRING_VALUE_KEY"
        }
    }
}
