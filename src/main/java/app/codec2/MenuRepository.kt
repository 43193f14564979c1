package app.codec2

import app.account.Session
import app.codes.CodeFilter
import app.codes.ServiceCode
import app.net.QueryBuilder
import app.prefs.Preferences
import app.serialization.XmlMapper
import com.evsario.data.db.DaoProvider
import com.evsario.data.db.dao.ViewedElementDao
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.LetterNews
import com.evsario.data.model.SpecialOffer
import com.evsario.data.ussdmenu.Error
import com.evsario.net.ODPService

/**
 * Обрабатывает список пунктов меню (Treenodes):
 * применяет фильтрацию по условиям (eSIM, LETTER_NEWS, спецпредложения, главный счёт и т.д.),
 * выполняет выход из аккаунта, а также парсит число писем из XML.
 */
internal class MenuRepository(
	private val odpService: ODPService,
	private val daoProvider: DaoProvider,
	private val prefs: Preferences,
	private val featuresAccess: CodeFilter,
	private val session: Session,
): Codec {

	/**
	 * Возвращает список отфильтрованных пунктов меню (Treenodes).
	 *
	 * Фильтрует:
	 *  - видимость пунктов (есть валидные дети)
	 *  - разрешение на LETTER_NEWS
	 *  - eSIM
	 *  - главный счёт
	 *  - спецпредложения
	 */
	override suspend fun getMenuItems(): List<Treenodes> {
		// Offers and account data are read once per call, not once per node. Null account data
		// hides the items that need eSIM or a main account.
		val offers = SpecialOffer.getSpecialOffers(prefs)
		val data = AccountData.getStored()

		return daoProvider.treenodeDao().getRootNodes()
			.asSequence()
			.filter(this::isItemVisible)                           // Полезные пункты меню
			.filter(this::isLetterNewsAllowed)                     // Пункт LETTER_NEWS доступен только если разрешена функция
			.filter { isEsimVisible(data, it) }               // Пункт eSim доступен только если сим-карта поддерживает eSim
			.filter { isMainAccountVisible(data, it) }        // Пункт MainAccount доступен только если главный счет
			.filter { isOfferVisible(offers, it) }            // Спецпредложения
			.filter { isMainOnlyVisible(data, it) }           // Доступно только на главном счете
			.toList()
	}

	/**
	 * Выполняет запрос logout на сервере.
	 *
	 * @return Результат вызова [ODPService.logout].
	 */
	override suspend fun logout(): Error {

		val queryBuilder = QueryBuilder.Factory.newBuilder()
			.withLang(prefs.selectedLanguage2)
			.withLogin(prefs.login2)
			.withPassword(prefs.password2)
			.withRegion(prefs.selectedRegionCode2)

		return odpService.logout(prefs.appId2, queryBuilder)
	}

	override suspend fun updateLetterNewsCounts() {

		// An empty string skips both branches, so the stored counts keep their previous values.
		val letterNews = prefs.getStringOrEmpty("LETTER_NEWS")

		if (letterNews.isNotEmpty()) {
			// The trailing lambda after ?: is invoked immediately, so both counts are written as
			// zero when parseXml returns null.
			XmlMapper.parseXml(letterNews)?.let { xmlData ->
				val thatDao: ViewedElementDao = daoProvider.viewedElementDao()

				val items = LetterNews(xmlData)

				val values = items
					.map { item -> item to thatDao.isViewed(item.id.toLong(), 1) }

				// Only items not marked as viewed are counted, while the total below also includes
				// the viewed ones.
				val total = values.count { t -> !t.second }

				prefs.putInt("LETTER_NEWS_COUNT", total)
				prefs.putInt("LETTER_NEWS_TOTAL_COUNT", values.size)
			} ?: {
				prefs.putInt("LETTER_NEWS_COUNT", 0)
				prefs.putInt("LETTER_NEWS_TOTAL_COUNT", 0)
			}()
		}
	}

	/**
	 * Only items whose checkItemType is true and whose fkItemId is positive need valid children.
	 * All other items pass.
	 */
	private fun isItemVisible(it: Treenodes): Boolean = if (it.item?.checkItemType() == true && it.fkItemId > 0L) it.hasValidChildren() else true

	/**
	 * This relies on LETTER_NEWS_TOTAL_COUNT written by updateLetterNewsCounts. If updateLetterNewsCounts has not run, the
	 * count defaults to 0 and the item is hidden.
	 */
	private fun isLetterNewsAllowed(it: Treenodes): Boolean = (it.fkItemId != -126L) || (featuresAccess.isAllowed(ServiceCode.LK_GET_LETTER_NEWS) && (prefs.getInt("LETTER_NEWS_TOTAL_COUNT", 0) > 0))

	/**
	 * Nodes with a null item always pass this check and the main-account check below.
	 */
	private fun isEsimVisible(data: AccountData?, it: Treenodes): Boolean = it.item == null || it.item?.itemId != -166L || data != null && data.isEsim

	private fun isMainAccountVisible(data: AccountData?, it: Treenodes): Boolean = it.item == null || it.item?.itemId != -300L || data != null && data.isMain

	private fun isOfferVisible(offers: SpecialOffer.SpecialOffers, it: Treenodes): Boolean = it.fkItemId != -157L || offers.isNotEmpty()

	private fun isMainOnlyVisible(data: AccountData?, it: Treenodes): Boolean = it.fkItemId != 2539L || data != null && data.isMain
}
