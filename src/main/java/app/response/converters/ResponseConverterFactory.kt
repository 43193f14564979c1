/*
 * Supplies Retrofit with response body converters picked by the declared return type. A lazily
 * built map keys each ResponseConverter by its getModelClass() value, and responseBodyConverter
 * looks the requested type up there, returning null on a miss so Retrofit tries its next factory.
 */
package app.response.converters

import app.crypto.Crypto
import app.prefs.Preferences
import app.response.converters.ResponseConverter.*
import com.evsario.data.db.DaoProvider
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class ResponseConverterFactory(
	private val encoderProvider: Crypto,
	private val prefs: Preferences,
	private val daoProvider: DaoProvider,
): Converter.Factory() {

	/**
	 * Built on the first lookup, so no converter is created until Retrofit first asks for one.
	 */
	private val converters: Map<Type, ResponseConverter> by lazy { createConverters() }

	/**
	 * associateBy keeps the last entry when two converters report the same model class, so list
	 * order settles duplicates.
	 */
	private fun createConverters(): Map<Type, ResponseConverter> = listOf(
		OdpConverter,
		AccountDataConverter(encoderProvider),
		ModelJsonConverter(encoderProvider),
		SecondModelJsonConverter(encoderProvider),
		BankCardsConverter(encoderProvider),
		CompaniesResponseConverter(encoderProvider),
		EmailConverter(encoderProvider),
		ErrorConverter(encoderProvider),
		ParsedXmlConverter(encoderProvider),
		LetterNewsConverter(encoderProvider, prefs, daoProvider),
		LoyaltyCardsConverter(encoderProvider),
		ManagersConverter(encoderProvider),
		VelviRenConverter(encoderProvider),
		PaymentHistoryConverter(encoderProvider),
		PinPukConverter(encoderProvider),
		PromoConverter(encoderProvider),
		BonusConverter(encoderProvider),
		BalanceReportConverter(encoderProvider),
		ResultConverter(encoderProvider),
		SpecialOffersConverter(encoderProvider),
		TransactionConverter(encoderProvider),
	).associateBy { it.getModelClass() }

	/**
	 * Matching is by exact Type equality; annotations and retrofit are not consulted.
	 */
	override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? = converters[type]

}
