/*
 * Room entity for one row of the ITEMS table, where most columns hold numeric keys rather than
 * display values. Constructing an instance resolves those keys at once: title, promo text,
 * description, content text and external link come from the localized strings source, the icon
 * comes from the icon loader, and the content text is then parsed as XML into a card. The
 * remaining methods are predicates over the item type, the news date window, the external link and
 * the linked services. Equality uses itemId alone, and the companion parses server date strings.
 */
package com.evsario.data.db.tables

import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.carousel.CarouselItems
import app.component.DataComponent
import com.evsario.data.db.DateConverter
import com.evsario.data.db.RoomDB
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.CardItem
import com.evsario.data.ussdmenu.Form
import java.io.InputStreamReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.xmlpull.v1.XmlPullParserFactory

/*
    Class represents a table in the database
 */
@Entity(tableName = "ITEMS", indices = [Index(value = [Items.COLUMNS.ITEM_ID], unique = true)])
@TypeConverters(DateConverter::class)
class Items(
    @PrimaryKey @ColumnInfo(name = Items.COLUMNS.ID) val id: Long,
    @ColumnInfo(name = Items.COLUMNS.ITEM_ID) val itemId: Long = 0,
    @ColumnInfo(name = Items.COLUMNS.CARD_SOC_LIST) val cardSocList: String? = null,
    @ColumnInfo(name = Items.COLUMNS.P_RECOMMENDED_BLOCK_ID) val pRecommendedBlockId: Long = 0,
    @ColumnInfo(name = Items.COLUMNS.CATEGORY_ID) val categoryId: Long = 0,
    @ColumnInfo(name = Items.COLUMNS.FK_PARENT_ID) val fkParentId: Long = 0,
    @ColumnInfo(name = Items.COLUMNS.REF_COUNT) val refCount: Int = 0,
    @ColumnInfo(name = Items.COLUMNS.P_TARGETING_TMPL_ID) val pTargetingTmplId: Long = 0,
    @ColumnInfo(name = Items.COLUMNS.NEWS_END_DATE) val newsEndDate: Date? = null,
    @ColumnInfo(name = Items.COLUMNS.NEWS_PUB_DATE) val newsPubDate: Date? = null,
    @ColumnInfo(name = Items.COLUMNS.FK_ITEM_TYPE) val itemType: Int = 0,
    @ColumnInfo(name = Items.COLUMNS.DAYS_COUNT) val daysCount: Int = 0,
    @ColumnInfo(name = Items.COLUMNS.HIDE_BUTTON) val hideButton: Boolean = false,
    @ColumnInfo(name = Items.COLUMNS.EXTERNAL_LINK) val externalLinkKey: Long = -1,
    @ColumnInfo(name = Items.COLUMNS.P_LIST_TEMPLATE_ID) val pListTemplateId: String? = null,
    @ColumnInfo(name = Items.COLUMNS.P_MP_HINT_KEY) val pMpHintKey: Long = 0,
    @ColumnInfo(name = Items.COLUMNS.P_IMAGE_ID) val pImageId: Long = 0,
    @ColumnInfo(name = Items.COLUMNS.P_TITLE_KEY) val pTitleKey: Long = 0,
    @ColumnInfo(name = Items.COLUMNS.P_MP_PROMO_TEXT_KEY) val pMpPromoTextKey: Long = 0,
    @ColumnInfo(name = Items.COLUMNS.P_ICON_ID) val pIconId: Long = 0,
    @ColumnInfo(name = Items.COLUMNS.P_LIST_DESCRIPTION_KEY) val pListDescriptionKey: Long = 0,
    @ColumnInfo(name = Items.COLUMNS.ITEM_CONTENT) val itemContent: Long = 0
) {


    // Maps each property to its stored column name; some constant names differ from their strings,
    // as FK_PARENT_ID maps to "P_PARENT_ID" and CATEGORY_ID to "P_CATEGORY_ID".
    interface COLUMNS {
        companion object {
            const val ID = "Id"
            const val ITEM_ID = "ITEM_ID"
            const val NEWS_PUB_DATE = "NEWS_PUB_DATE"
            const val NEWS_END_DATE = "NEWS_END_DATE"
            const val CARD_SOC_LIST = "CARD_SOC_LIST"
            const val FK_PARENT_ID = "P_PARENT_ID"
            const val DAYS_COUNT = "DAYS_COUNT"
            const val FK_ITEM_TYPE = "FK_ITEM_TYPE"
            /**
             * This column holds a key resolved through locStringsSource(), not the URL itself.
             */
            const val EXTERNAL_LINK = "P_EXTERNAL_URL_KEY"
            const val REF_COUNT = "REF_COUNT"
            const val HIDE_BUTTON = "HIDE_BUTTON"
            const val ITEM_CONTENT = "ITEM_CONTENT"
            const val CATEGORY_ID = "P_CATEGORY_ID"
            const val P_TARGETING_TMPL_ID = "P_TARGETING_TMPL_ID"
            const val P_RECOMMENDED_BLOCK_ID = "P_RECOMMENDED_BLOCK_ID"
            const val P_LIST_TEMPLATE_ID = "P_LIST_TEMPLATE_ID"
            const val P_MP_HINT_KEY = "P_MP_HINT_KEY"
            const val P_IMAGE_ID = "P_IMAGE_ID"
            const val P_TITLE_KEY = "P_TITLE_KEY"
            const val P_MP_PROMO_TEXT_KEY = "P_MP_PROMO_TEXT_KEY"
            const val P_ICON_ID = "P_ICON_ID"
            const val P_LIST_DESCRIPTION_KEY = "P_LIST_DESCRIPTION_KEY"
        }
    }

    // Values stored in the FK_ITEM_TYPE column; the tree node types 200 to 209 fall inside the
    // range tested by checkItemType().
    interface ITEM_TYPES {
        companion object {
            const val ITEM_TYPE_STATIC_MENU = 1
            const val ITEM_TYPE_CARD = 2
            const val ITEM_TYPE_NEWS = 3
            const val ITEM_TYPE_ESHOP = 4
            const val ITEM_TYPE_LETTER_NEWS = 5
            const val ITEM_TYPE_SEPARATOR = 6
            const val ASSET_FUNC_BLOCK = 300
            const val ASSET_SUBSRIBER_INFO = 401
            const val ASSET_SUBSCRIBER_BALANCES_CARD = 402
            const val USEFUL_TIPS = 301
            const val TREENODE_TYPE_1LEVEL_SHORT = 200
            const val TREENODE_TYPE_2LEVEL_SHORT = 201
            const val TREENODE_TYPE_3LEVEL_SHORT = 202
            const val TREENODE_TYPE_DASHBOARD = 203
            const val TREENODE_TYPE_1LEVEL_FULL = 204
            const val TREENODE_TYPE_2LEVEL_FULL = 205
            const val TREENODE_TYPE_3LEVEL_FULL = 206
            const val TREENODE_TYPE_3LEVEL_COMBINED = 207
            const val TREENODE_TYPE_1LEVEL_SCROLLABLE = 208
            const val TREENODE_TYPE_1LEVEL_SMALL_LIST = 209
            const val ITEM_TYPE_SPECIAL_OFFER = 1000
        }
    }

    // The ignored fields below are not stored as columns and are filled only by the init block.
    @Ignore
    var images: ArrayList<CarouselItems> = ArrayList()
    @Ignore
    var externalLink: String = ""
    @Ignore
    var icon: Drawable? = null
    @Ignore
    var title: String? = null
    @Ignore
    var promoText: String? = null
    @Ignore
    var description: String? = null
    @Ignore
    var itemContentText: String? = null

    /**
     * Only for content type CARD
     */
    @Ignore
    var cardItem: CardItem? = null


    // Runs on every construction, so building an item queries the strings source and the icon
    // loader. Order matters here: parseCard() reads itemContentText, so cardItem must be assigned
    // after it.
    init {
        val locStrings = RoomDB.getInstance().locStringsSource()
        // A key of 0 or less, including the default -1, leaves externalLink as the empty string.
        if (externalLinkKey > 0) {
            externalLink = locStrings.getString(externalLinkKey)
        }
        title = locStrings.getString(pTitleKey)
        promoText = locStrings.getString(pMpPromoTextKey)
        icon = DataComponent.getComponent().iconLoader.getIcon(pIconId)
        description = locStrings.getString(pListDescriptionKey)
        itemContentText = locStrings.getString(itemContent)
        cardItem = parseCard()
    }

    /**
     * parses XML to a card object
     * @return parsed card item or null
     */
    private fun parseCard(): CardItem? {
        // Null or empty text and the literal "undefined", in any letter case, give no card.
        if (!TextUtils.isEmpty(itemContentText) && !"undefined".equals(itemContentText, true)) {
            try {
                val parser = XmlPullParserFactory.newInstance().newPullParser()
                parser.setInput(InputStreamReader(itemContentText!!.byteInputStream()))
                // E-shop items are parsed as Form, which the declared type shows to be a CardItem,
                // and every other type as a plain CardItem.
                val card: CardItem = if (isEshop()) Form() else CardItem()
                card.loadFromParser(parser)
                return card
            } catch (e: Exception) {
                // Any parsing failure is printed and falls through, so the caller gets null
                // instead of an exception.
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Returns true if item type is a tree node type (200..299)
     * @return boolean
     */
    fun checkItemType(): Boolean {
        // The range is inclusive, so 200 and 209 are tree nodes, while 300 (ASSET_FUNC_BLOCK) and
        // 1000 (special offer) are not.
        return itemType in 200..299
    }

    /**
     * Returns true if current time is between publication date and end date. Or item type is not NEWS
     * @return boolean
     */
    fun checkNewsDate(): Boolean {
        // Only NEWS items are limited by dates; every other type is always shown as current.
        if (ITEM_TYPES.ITEM_TYPE_NEWS != itemType) {
            return true
        }
        val t = Calendar.getInstance().timeInMillis
        // A missing publication date counts as 0 and a missing end date as Long.MAX_VALUE, so a
        // news item with both null always passes.
        return (newsPubDate?.time ?: 0) <= t && t <= (newsEndDate?.time ?: Long.MAX_VALUE)
    }

    /** returns list of services linked to the menu item
     * @return String[] */
    fun getSocArray(): Array<String>? {
        // The DAO splits the raw cardSocList string into the service codes.
        return RoomDB.getInstance().itemsDao().splitCardSocList(cardSocList)
    }

    /** Compares itemId
     * @param obj
     * @return boolean
     */
    override fun equals(obj: Any?): Boolean {
        // Only itemId is compared, so rows with different primary keys but the same itemId are
        // equal; hashCode matches this rule.
        if (this === obj) return true
        return obj is Items && itemId == obj.itemId
    }

    /** hash by itemId
     * @return int
     */
    override fun hashCode(): Int {
        return itemId.hashCode()
    }

    /**
     * Check if externalLink is defined and not empty or undefined
     * @return boolean
     */
    fun hasExternalLink(): Boolean {
        // The key check comes first because externalLink is resolved only for positive keys.
        return (externalLinkKey > 0  && !TextUtils.isEmpty(externalLink) && externalLink != "undefined")
    }

    /**
     * Check if image is linked to the item
     * @return boolean
     */
    fun hasImage(): Boolean {
        // Only whether a positive image id is set is checked, not whether the image exists.
        return pImageId > 0
    }

    /**
     * Check if item is a scrollable one-level tree node
     * @return boolean
     */
    fun isBigCarouselItem(): Boolean {
        // 208 is TREENODE_TYPE_1LEVEL_SCROLLABLE.
        return 208 == itemType
    }

    /**
     * Check if item is an e-shop item
     * @return boolean
     */
    fun isEshop(): Boolean {
        return ITEM_TYPES.ITEM_TYPE_ESHOP == itemType
    }

    /**
     * Check if item is a card, news or e-shop item
     * @return boolean
     */
    fun isNewActivityItem(): Boolean {
        return itemType == ITEM_TYPES.ITEM_TYPE_CARD || itemType == ITEM_TYPES.ITEM_TYPE_NEWS || itemType == ITEM_TYPES.ITEM_TYPE_ESHOP
    }

    /**
     * Check if available price plans
     * @return boolean
     */
    fun isPricePlan(accountData: AccountData?): Boolean {
        // A null accountData or an unmatched cardSocList both give false.
        return accountData?.findPricePlan(cardSocList) != null
    }

    /**
     * Check if item is a one-level small list tree node
     * @return boolean
     */
    fun isSmallCarouselItem(): Boolean {
        // 209 is TREENODE_TYPE_1LEVEL_SMALL_LIST.
        return 209 == itemType
    }

    companion object {
        const val TABLE_NAME = "ITEMS"

        /**
         * The pattern expects a numeric zone offset such as +0000 after the seconds, with a
         * literal T between the date and the time.
         */
        val DATE_FORMAT: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

        /**
         * Parses String ro Date
         * @param date servers response date
         * @return Date date object
         */
        @Throws(ParseException::class)
        fun parseDate(date: String?): Date {
            // Null input gives the current time instead of failing; a non-null string that does
            // not match the pattern throws ParseException.
            return date?.let { DATE_FORMAT.parse(it) } ?: Date()
        }
    }

}
