/*
 * Declares the Retrofit contract for the app's backend, where each abstract method maps to one
 * HTTP endpoint and Retrofit builds the implementation at runtime from the annotations. Most calls
 * post a URL-encoded form with app, lang, edata and pl fields. edata is a QueryBuilder, which the
 * Retrofit instance's string conversion turns into text (by default toString()). The card,
 * autopayment and balance-transfer calls near the end instead send everything as query parameters
 * to a caller-supplied URL, and their method, operation and version defaults pick the server
 * action. Suspend methods that return a parsed body throw on network failure and on non-2xx
 * status, while methods returning Call send nothing until the caller executes or enqueues them.
 */
package com.evsario.net

import com.evsario.data.model.AccountData
import com.evsario.data.model.BalanceReport
import com.evsario.data.model.BankCards
import com.evsario.data.model.BonusResponse
import com.evsario.data.model.CompaniesResponse
import com.evsario.data.model.Email
import com.evsario.data.model.LetterNews
import com.evsario.data.model.LoyaltyCardsResponse
import com.evsario.data.model.MATSVelviRen
import com.evsario.data.model.MATSPaymentHistory
import com.evsario.data.model.Managers
import com.evsario.data.model.PinPukData
import com.evsario.data.model.PromoResponseModel
import com.evsario.data.model.Response
import com.evsario.data.model.SpecialOffer
import com.evsario.data.model.Transaction
import com.evsario.data.ussdmenu.Error
import com.evsario.data.ussdmenu.ODP
import usage.detail.DetalizationResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import app.net.QueryBuilder
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import app.transfer.SettingsResponse
import app.transfer.TransferHistoryResponse

/**
 * Error in the return types is the imported ussdmenu Error, because an explicit import takes
 * precedence over Kotlin's default kotlin.Error alias. Response likewise means the model class, so
 * the Retrofit wrapper is written fully qualified as retrofit2.Response.
 */
interface ODPService {
    /**
     * Kotlin fills the pl and p defaults before the Retrofit proxy sees the call, so a call with
     * four arguments still posts six form fields: u, d, o, ver, pl=A and p=Android. The reply is
     * parsed straight into ODP.
     */
    @FormUrlEncoded
    @POST("Register.aspx")
    suspend fun register(
        @Field("u") u: String,
        @Field("d") d: String,
        @Field("o") o: String,
        @Field("ver") ver: String,
        @Field("pl") pl: String = "A",
        @Field("p") p: String = "Android"
    ): ODP

    /**
     * Returns a Call rather than suspending, so no request is sent until the caller runs execute()
     * (blocking) or enqueue(). The Boolean switch and the Int pushChannel are form-encoded as
     * text, so the defaults go out as switch=true and pushChannel=1.
     */
    @FormUrlEncoded
    @POST("UpdatePT.aspx")
    fun updatePushToken(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("region") region: String,
        @Field("token") token: String,
        @Field("switch") switch: Boolean = true,
        @Field("pl") pl: String = "A",
        @Field("pushChannel") pushChannel: Int = 1
    ): Call<Error>

    @Streaming
    @FormUrlEncoded
    @POST("GetIcons.aspx")
    fun getIcons(
        @Field("app") app: String,
        @Field("d") d: String,
        @Field("lang") lang: String,
        @Field("date") date: String,
        @Field("pl") pl: String = "A",
    ): Call<ResponseBody>

    /**
     * The User-Agent header is taken from the argument for this request only, while the other
     * values travel as form fields. The body streams the same way as in getIcons.
     */
    @Streaming
    @FormUrlEncoded
    @POST("GetUpdate.aspx")
    fun getUpdate(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("date") date: String,
        @Field("clientversion") clientVersion: String,
        @Header("User-Agent") userAgent: String,
        @Field("pl") pl: String = "A",
    ): Call<ResponseBody>

    /**
     * Posts to the same endpoint as getUpdate but sends no date field, so only app, lang,
     * clientversion and pl reach the server.
     */
    @Streaming
    @FormUrlEncoded
    @POST("GetUpdate.aspx")
    fun getFullUpdate(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("clientversion") clientVersion: String,
        @Header("User-Agent") userAgent: String,
        @Field("pl") pl: String = "A",
    ): Call<ResponseBody>

    /**
     * Has the same fields, header and streaming behaviour as getUpdate and differs only in the
     * endpoint path.
     */
    @Streaming
    @FormUrlEncoded
    @POST("GetUpdateCM.aspx")
    fun getUpdateCM(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("date") date: String,
        @Field("clientversion") clientVersion: String,
        @Header("User-Agent") userAgent: String,
        @Field("pl") pl: String = "A"
    ): Call<ResponseBody>

    /**
     * The result is parsed as Transaction, while most other Lk_ calls that change state parse into
     * Error.
     */
    @FormUrlEncoded
    @POST("Lk_ServiceActivateWithBank.aspx")
    suspend fun serviceActivateWithBankCard(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Transaction

    /**
     * pl has no default here, unlike most methods in this interface, so every caller must pass it
     * explicitly. The same holds for emailCode, getEmail, updateRegion, pinPuk and
     * smsPromotionActivate.
     */
    @FormUrlEncoded
    @POST("Lk_EmailCheck.aspx")
    suspend fun emailCheck(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String,
    ): Email

    /**
     * Shares its argument shape and its Email result type with emailCheck and getEmail, so one
     * model class parses all three replies.
     */
    @FormUrlEncoded
    @POST("Lk_EmailCode.aspx")
    suspend fun emailCode(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String,
    ): Email

    /**
     * Reads from Lk_Confget.aspx and parses the reply into Email. Its counterpart updateRegion
     * writes to Lk_Confset.aspx.
     */
    @FormUrlEncoded
    @POST("Lk_Confget.aspx")
    suspend fun getEmail(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String,
    ): Email

    /**
     * Only an Error-shaped reply is parsed, so any data the server returns beyond that model is
     * dropped by the converter.
     */
    @FormUrlEncoded
    @POST("Lk_Confset.aspx")
    suspend fun updateRegion(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String,
    ): Error

    /**
     * The reply is parsed into the nested SpecialOffers type declared inside SpecialOffer.
     */
    @FormUrlEncoded
    @POST("Lk_GetSpecialOffers.aspx")
    suspend fun getSpecialOffers(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): SpecialOffer.SpecialOffers

    @FormUrlEncoded
    @POST("Lk_AcceptOffer.aspx")
    suspend fun acceptOffer(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Error

    @FormUrlEncoded
    @POST("Lk_GetLetterNews.aspx")
    suspend fun getLetterNews(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): LetterNews

    /**
     * Same endpoint and fields as lkinfoSync, but suspends and returns the parsed AccountData
     * directly.
     */
    @FormUrlEncoded
    @POST("lk_info.aspx")
    suspend fun lkinfo(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): AccountData

    /**
     * Blocking-capable twin of lkinfo that returns Call<AccountData>, for code paths that cannot
     * suspend. It must be executed or enqueued to send anything.
     */
    @FormUrlEncoded
    @POST("lk_info.aspx")
    fun lkinfoSync(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Call<AccountData>

    @FormUrlEncoded
    @POST("lk_SelectOffer.aspx")
    suspend fun selectSpecialOffer(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Error

    @FormUrlEncoded
    @POST("Lk_ServiceDeactivate.aspx")
    suspend fun serviceDeactivate(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Error

    @FormUrlEncoded
    @POST("Lk_Pinpuk.aspx")
    suspend fun pinPuk(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String,
    ): PinPukData

    @FormUrlEncoded
    @POST("Lk_ChangePricePlan.aspx")
    suspend fun changePricePlan(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Transaction

    /**
     * Posts to the same endpoint as serviceActivate but parses the reply into Error instead of
     * Transaction, and it requires pl from the caller.
     */
    @FormUrlEncoded
    @POST("Lk_ServiceActivate.aspx")
    suspend fun smsPromotionActivate(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String,
    ): Error

    /**
     * Same endpoint as smsPromotionActivate, with a default pl and a Transaction result.
     */
    @FormUrlEncoded
    @POST("Lk_ServiceActivate.aspx")
    suspend fun serviceActivate(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Transaction

    @FormUrlEncoded
    @POST("passwordreset.aspx")
    suspend fun requestCode(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A"
    ): Error

    @FormUrlEncoded
    @POST("Lk_ChangeNickName.aspx")
    suspend fun changeAccountNickname(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Error

    @FormUrlEncoded
    @POST("Lk_ChangePassword.aspx")
    suspend fun changePassword(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Error

    @FormUrlEncoded
    @POST("lk_topupbalance.aspx")
    suspend fun topupBalance(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Transaction

    /**
     * Hits the same endpoint as deleteLinkedAccount with identical fields. Only the edata contents
     * supplied by the caller can tell the two requests apart.
     */
    @FormUrlEncoded
    @POST("lk_delAccountLink.aspx")
    suspend fun deleteLinkedManager(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Error

    /**
     * A GET whose four values all go into the URL query string. The lang argument is sent under
     * the query name source. The raw ResponseBody is returned unparsed and must be closed by the
     * caller.
     */
    @GET("Tools/Lk_Login.aspx")
    suspend fun getTestLoginData(
        @Query("ctn") ctn: String,
        @Query("source") lang: String,
        @Query("p") password: String,
        @Query("u") login: String): ResponseBody

    @FormUrlEncoded
    @POST("lk_setAccountLink.aspx")
    suspend fun linkAccount(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Error

    /**
     * Identical in request and result to deleteLinkedManager.
     */
    @FormUrlEncoded
    @POST("lk_delAccountLink.aspx")
    suspend fun deleteLinkedAccount(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Error

    @FormUrlEncoded
    @POST("Lk_LAConfirmRequestToLink.aspx")
    suspend fun confirmAccountLinking(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Error

    /**
     * The Gbs_ calls send no lang field, only app, edata and pl.
     */
    @FormUrlEncoded
    @POST("Gbs_ChangeDevice.aspx")
    suspend fun gbsChangeDevice(
        @Field("app") app: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Error

    @FormUrlEncoded
    @POST("Gbs_Participate.aspx")
    suspend fun gbsParticipateLink(
        @Field("app") app: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Error

    @FormUrlEncoded
    @POST("Gbs_Terminate.aspx")
    suspend fun gbsTerminate(
        @Field("app") app: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Error

    /**
     * Unlike the other Gbs_ calls, the reply is parsed into DetalizationResponse rather than
     * Error.
     */
    @FormUrlEncoded
    @POST("Gbs_Detalization.aspx")
    suspend fun gbsGetHistory(
        @Field("app") app: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): DetalizationResponse

    /**
     * Not form-encoded, so app, edata and pl travel in the URL query string and the request body
     * is exactly the caller's RequestBody, with its own content type. pl has no default.
     */
    @POST("Gbs_UploadHistory.aspx")
    suspend fun gbsUploadHistory(
        @Query("app") app: String,
        @Query("edata") edata: QueryBuilder,
        @Query("pl") pl: String,
        @Body body: RequestBody
    ): Error

    @FormUrlEncoded
    @POST("lk_getManagersAccount.aspx")
    suspend fun getManagersInfo(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Managers

    /**
     * Parses only into Error, whereas getOnlineReport on the neighbouring endpoint returns
     * BalanceReport.
     */
    @FormUrlEncoded
    @POST("lk_getOfflineDetalization.aspx")
    suspend fun getOfflineReport(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Error

    @FormUrlEncoded
    @POST("lk_getOnlineDetalizationGE.aspx")
    suspend fun getOnlineReport(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): BalanceReport

    @FormUrlEncoded
    @POST("Lk_HttpApi.aspx")
    suspend fun httpApi(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Transaction

    /**
     * Returns AccountData like lkinfo, so both replies share one model.
     */
    @FormUrlEncoded
    @POST("lk_authorize.aspx")
    suspend fun authorize(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): AccountData

    @FormUrlEncoded
    @POST("Lk_BuyOfferWithCard.aspx")
    suspend fun acceptWithBankCard(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Transaction

    /**
     * logout sends no lang field.
     */
    @FormUrlEncoded
    @POST("Lk_LogOut.aspx")
    suspend fun logout(
        @Field("app") app: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Error

    /**
     * The path has no leading slash, so it resolves relative to the base URL's path. With a base
     * path of /x/, the request goes to /x/loyalty-cards/v1/companies/get.
     */
    @FormUrlEncoded
    @POST("loyalty-cards/v1/companies/get")
    suspend fun getCompanies(
        @Field("app") app: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): CompaniesResponse

    @FormUrlEncoded
    @POST("loyalty-cards/v1/card/add")
    suspend fun addLoyaltyCard(
        @Field("app") app: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Response

    @FormUrlEncoded
    @POST("loyalty-cards/v1/card/delete")
    suspend fun deleteLoyaltyCard(
        @Field("app") app: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Response

    /**
     * Among the loyalty-card calls, only this one sends lang.
     */
    @FormUrlEncoded
    @POST("loyalty-cards/v1/card/get-all")
    suspend fun getLoyaltyCards(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): LoyaltyCardsResponse

    /**
     * The leading slash makes the path resolve from the host root and discards any path in the
     * base URL, so a base path of /x/ still yields /api/invite-links/links. The raw body must be
     * parsed and closed by the caller.
     */
    @FormUrlEncoded
    @POST("/api/invite-links/links")
    suspend fun fetchInviteLinks(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): ResponseBody

    /**
     * Same root-relative resolution and raw ResponseBody handling as fetchInviteLinks.
     */
    @FormUrlEncoded
    @POST("/api/invite-links/generate-new-link")
    suspend fun generateNewLink(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): ResponseBody

    /**
     * Returns the raw body, so the caller decides how to read the reply and must close it.
     */
    @FormUrlEncoded
    @POST("/a-b-test/v2/result-add")
    suspend fun submitPromoSms(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): ResponseBody

    @FormUrlEncoded
    @POST("/product-actions/activation/v1/lottery")
    suspend fun getLottery(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): ResponseBody

    /**
     * Unlike the neighbouring root-relative calls, the reply is parsed into BonusResponse.
     */
    @FormUrlEncoded
    @POST("/promotions/v1/bonus-qr/activate")
    suspend fun getQrBonus(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): BonusResponse

    /**
     * Shares PromoResponseModel with fetchPromoCode, so both promo-code replies must fit one
     * model.
     */
    @FormUrlEncoded
    @POST("/promo-codes/v1/get-info")
    suspend fun checkPromoCode(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): PromoResponseModel

    @FormUrlEncoded
    @POST("/promo-codes/v1/get-promo-code")
    suspend fun fetchPromoCode(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): PromoResponseModel

    /**
     * The reply is left as a raw ResponseBody for the caller to read and close.
     */
    @FormUrlEncoded
    @POST("/grp/v1/get-token")
    suspend fun getTokenGrp(
        @Field("app") app: String,
        @Field("lang") lang: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): ResponseBody

    @FormUrlEncoded
    @POST
    suspend fun getEsim(
        @Url url: String,
        @Field("app") app: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String,
    ): retrofit2.Response<ResponseBody>

    /**
     * Works like getEsim: the caller supplies the URL and pl, and must check the status and close
     * whichever body it reads.
     */
    @FormUrlEncoded
    @POST
    suspend fun sendQrCodeToEmail(
        @Url url: String,
        @Field("app") app: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String,
    ): retrofit2.Response<ResponseBody>

    /**
     * Returns the model Response type, like addLoyaltyCard and deleteLoyaltyCard.
     */
    @FormUrlEncoded
    @POST("loyalty-cards/v1/card/set-fav-state")
    suspend fun setFavouriteState(
        @Field("app") app: String,
        @Field("edata") edata: QueryBuilder,
        @Field("pl") pl: String = "A",
    ): Response

    /**
     * As a GET, every argument becomes a query parameter appended in declaration order to the
     * caller's URL. With defaults the tail reads
     * method=cards&operation=user-cards&version=v2&pl=A, and edata is string-converted and
     * URL-encoded.
     */
    @GET
    suspend fun getBankCards(
        @Url url: String,
        @Query("app") app: String,
        @Query("lang") lang: String,
        @Query("edata") edata: QueryBuilder,
        @Query("method") method: String = "cards",
        @Query("operation") operation: String = "user-cards",
        @Query("version") version: String = "v2",
        @Query("pl") pl: String = "A",
    ): BankCards

    /**
     * The operation is selected entirely by the query defaults (method=velviren,
     * operation=create-a-new-autopayment). The autopayment details travel in the caller's
     * RequestBody sent with PUT.
     */
    @PUT
    suspend fun addAutopayment(
        @Url url: String,
        @Query("app") app: String,
        @Query("lang") lang: String,
        @Query("edata") edata: QueryBuilder,
        @Body body: RequestBody,
        @Query("method") method: String = "velviren",
        @Query("operation") operation: String = "create-a-new-autopayment",
        @Query("version") version: String = "v2",
        @Query("pl") pl: String = "A",
    ): Error

    /**
     * Sends no operation parameter at all, only method=velviren and version=v2, and parses the
     * reply into MATSVelviRen.
     */
    @GET
    suspend fun getVelviren(
        @Url url: String,
        @Query("app") app: String,
        @Query("lang") lang: String,
        @Query("edata") edata: QueryBuilder,
        @Query("method") method: String = "velviren",
        @Query("version") version: String = "v2",
        @Query("pl") pl: String = "A",
    ): MATSVelviRen

    /**
     * Uses POST with a caller body and the operation payment-history. The reply is parsed into
     * MATSPaymentHistory.
     */
    @POST
    suspend fun bankCardsHistory(
        @Url url: String,
        @Query("app") app: String,
        @Query("lang") lang: String,
        @Query("edata") edata: QueryBuilder,
        @Body body: RequestBody,
        @Query("method") method: String = "velviren",
        @Query("operation") operation: String = "payment-history",
        @Query("version") version: String = "v2",
        @Query("pl") pl: String = "A",
    ): MATSPaymentHistory

    /**
     * Has the same URL and query shape as addAutopayment, with operation=delete-autopayment.
     * Passing a different operation argument would turn the request into another action on the
     * same URL.
     */
    @PUT
    suspend fun removeAutopayment(
        @Url url: String,
        @Query("app") app: String,
        @Query("lang") lang: String,
        @Query("edata") edata: QueryBuilder,
        @Body body: RequestBody,
        @Query("method") method: String = "velviren",
        @Query("operation") operation: String = "delete-autopayment",
        @Query("version") version: String = "v2",
        @Query("pl") pl: String = "A",
    ): Error

    /**
     * Uses method=cards, as getBankCards does, with operation=delete-bank-card. The caller's body
     * is expected to identify the card.
     */
    @PUT
    suspend fun removeCard(
        @Url url: String,
        @Query("app") app: String,
        @Query("lang") lang: String,
        @Query("edata") edata: QueryBuilder,
        @Body body: RequestBody,
        @Query("method") method: String = "cards",
        @Query("operation") operation: String = "delete-bank-card",
        @Query("version") version: String = "v2",
        @Query("pl") pl: String = "A",
    ): Error

    /**
     * Like removeCard but with operation=make-bank-card-default, and it likewise returns only
     * Error.
     */
    @PUT
    suspend fun setMainCard(
        @Url url: String,
        @Query("app") app: String,
        @Query("lang") lang: String,
        @Query("edata") edata: QueryBuilder,
        @Body body: RequestBody,
        @Query("method") method: String = "cards",
        @Query("operation") operation: String = "make-bank-card-default",
        @Query("version") version: String = "v2",
        @Query("pl") pl: String = "A",
    ): Error

    /**
     * Completes the velviren PUT group with operation=update-autopayment. The new settings ride in
     * the caller's RequestBody.
     */
    @PUT
    suspend fun updateAutopayment(
        @Url url: String,
        @Query("app") app: String,
        @Query("lang") lang: String,
        @Query("edata") edata: QueryBuilder,
        @Body body: RequestBody,
        @Query("method") method: String = "velviren",
        @Query("operation") operation: String = "update-autopayment",
        @Query("version") version: String = "v2",
        @Query("pl") pl: String = "A",
    ): Error

    /**
     * The balance-transfer calls all use method=balance-transfers and version=v2 and differ only
     * in operation and result type. This one sends get-settings and parses SettingsResponse.
     */
    @POST
    suspend fun getBalanceTransferSettings(
        @Url url: String,
        @Query("app") app: String,
        @Query("lang") lang: String,
        @Query("edata") edata: QueryBuilder,
        @Body body: RequestBody,
        @Query("method") method: String = "balance-transfers",
        @Query("operation") operation: String = "get-settings",
        @Query("version") version: String = "v2",
        @Query("pl") pl: String = "A",
    ): SettingsResponse

    /**
     * Sends operation=cancel-order with the caller's body, and only an Error-shaped reply is
     * parsed.
     */
    @POST
    suspend fun cancelTransfer(
        @Url url: String,
        @Query("app") app: String,
        @Query("lang") lang: String,
        @Query("edata") edata: QueryBuilder,
        @Body body: RequestBody,
        @Query("method") method: String = "balance-transfers",
        @Query("operation") operation: String = "cancel-order",
        @Query("version") version: String = "v2",
        @Query("pl") pl: String = "A",
    ): Error

    /**
     * Sends operation=get-history and parses the reply into TransferHistoryResponse.
     */
    @POST
    suspend fun getBalanceTransferHistory(
        @Url url: String,
        @Query("app") app: String,
        @Query("lang") lang: String,
        @Query("edata") edata: QueryBuilder,
        @Body body: RequestBody,
        @Query("method") method: String = "balance-transfers",
        @Query("operation") operation: String = "get-history",
        @Query("version") version: String = "v2",
        @Query("pl") pl: String = "A",
    ): TransferHistoryResponse

    /**
     * Sends operation=create. As with the other dynamic-URL calls, a relative url argument
     * resolves against the base URL, while an absolute one bypasses it.
     */
    @POST
    suspend fun makeTransfer(
        @Url url: String,
        @Query("app") app: String,
        @Query("lang") lang: String,
        @Query("edata") edata: QueryBuilder,
        @Body body: RequestBody,
        @Query("method") method: String = "balance-transfers",
        @Query("operation") operation: String = "create",
        @Query("version") version: String = "v2",
        @Query("pl") pl: String = "A",
    ): Error

}
