/*
 * Maps each feature constant to a fixed integer code, which ServiceCodeCache compares against
 * access keys read from stored bytes. Codes are set explicitly rather than taken from declaration
 * order, so ordinal() and getCode() differ. The sequence has gaps, for example nothing is 68 or
 * 70, and one inversion: UPDATE_PT (38) is declared before FUNCTION_ROAMING (37).
 */
package app.codes;

/**
 * Enums for service codes.
 */
public enum ServiceCode {
    EXTERNAL_NOTIFICATIONS_CREATE_NOTIF(1),
    EXTERNAL_NOTIFICATIONS_GET_STATUS_NOTIF(2),
    TOOLS_DOWNLOAD_DB(3),
    TOOLS_TEST_HTTP(4),
    DMC(5),
    ENTERTAINMENT(6),
    E_SHOP(7),
    GET_ICONS(8),
    GET_IMAGE(9),
    GET_MELODY(10),
    GET_UPDATE(11),
    GET_UPDATE_CM(12),
    HELP_CALLBACK(13),
    HELP_CALLBACK_CANCEL(14),
    HELP_EMAIL(15),
    LK_ACCEPT_OFFER(16),
    LK_AUTHORIZE(17),
    LK_CHANGE_PASSWORD(18),
    LK_CHANGE_PRICE_PLAN(19),
    LK_CONFSET_CONFIRMFIO(20),
    LK_CONFSET_ENABLE_REQUEST_TO_LINK(21),
    LK_CONGET_EMAIL(22),
    LK_CONGET_STATUS_AVAILABLE_LINK_ACCOUNT(23),
    LK_EMAIL_CHECK(24),
    LK_EMAIL_CODE(25),
    LK_GET_OFFLINE_DETALIZATION_PREPAID(26),
    LK_GET_ONLINE_DETALIZATION_PREPAID(27),
    LK_INFO(28),
    LK_LOG_OUT(29),
    LK_SERVICE_ACTIVATE(30),
    LK_SERVICE_DEACTIVATE(31),
    LK_WIDGET(32),
    LOG(33),
    PASSWORD_RESET(34),
    RBT_LIST(35),
    REGISTER(36),
    /**
     * Declared ahead of FUNCTION_ROAMING although its code is higher; reordering constants changes
     * ordinals and the order of values(), but never any code.
     */
    UPDATE_PT(38),
    FUNCTION_ROAMING(37),
    FUNCTION_GEO_LOCATION(39),
    LK_HTTP_API(40),
    LK_AVAILABLE_PROMISED_PAYMENT(41),
    LK_ACTIVATE_PROMISED_PAYMENT(42),
    LK_PINPUK(43),
    LK_BLOCK_ACCOUNT(44),
    LK_GET_REQ_LINK(45),
    LK_GET_OFFLINE_DETALIZATION_POSTPAID(46),
    LK_GET_ONLINE_DETALIZATION_POSTPAID(47),
    LK_GET_OFFERS(48),
    LK_DEL_ACCOUNT_LINK(49),
    LK_SET_ACCOUNT_LINK(50),
    FUNCTION_SHOW_INTRO(51),
    LK_GET_AVAILABLE_LISTCTN(52),
    LK_CHANGENUMBER(53),
    FUNCTION_DANA(54),
    FUNCTION_EMAIL_PASSWORD_RESET(55),
    CONFIGURATOR_EMAIL_PUSH(56),
    LK_GET_LETTER_NEWS(57),
    LK_SELECT_OFFER(58),
    CONFIGURATOR_SMS_PUSH(59),
    CONFIGURATOR_PUSH(60),
    IGNORE_PAY_TYPE_IN_ORDER_DETALIZATION(61),
    LK_SUBSCRIPTION_LIST(62),
    LK_CONGET_GEN_ANALYTIC_ID(63),
    LK_CONGET_GET_LTE_SUPPORT_INFO(64),
    LK_REQUEST_STATUSES(65),
    SHOW_OFFER_BEFORE_AUTH(66),
    AUTOPAYMENT(67),
    FUNCTION_FTTB(69),
    DETALIZATION_HIDE_POSTPAID_CHARGES_TAB(73),
    LK_BALANCE(74),
    HELP_EMAIL_ATTACHMENT_FILE(75),
    MTOPUP(78),
    SEB(79),
    CALL_AND_SMS_FILTERING(80),
    LOTTERY(84),
    INTERFACE_V2(85),
    OTP(86),
    GBS(87),
    AGENTS_FUNC_ENABLED(88),
    FCM(89),
    LA_CODE_APPROVE(91),
    PAY_FOR_FRIEND(92),
    BEELINE_CLUB(95),
    GBSGE(97),
    SMART_SURVEY(98);

    /**
     * Kotlin EnumEntries view built once from values() when the enum class initialises; it lists
     * the same constants in declaration order.
     */
    private static final kotlin.enums.EnumEntries<ServiceCode> codeLookup = kotlin.enums.EnumEntriesKt.enumEntries(values());

    /**
     * Returns the explicit code, the value used as the SparseArray key when checking whether a
     * feature is enabled.
     */
    public final int getCode() {
        return code;
    }

    private final int code;

    ServiceCode(final int code) {
        this.code = code;
    }
}
