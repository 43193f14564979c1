/*
 * Reads a configuration XML feed with a pull parser and writes it into the local database and
 * preferences. parseConfig walks the document, and each table element it meets (REGIONS, ITEMS,
 * TREENODES and so on) goes to a helper that reads through the element's closing tag and builds
 * one ContentValues row. The helper records that row in pendingValues under its table name. Rows
 * wait there until switchSection sees a different tag name or the document ends, and then they go
 * to daoProvider.replaceAll in one batch. Scalar tags and DELETED_ROWS act on preferences or DAOs
 * at once, and the TABLES attributes control the version check and the returned table list.
 */
package com.evsario.jobs

import android.content.ContentValues
import app.codes.CodeFilter
import app.log.AppLog
import app.prefs.Preferences
import com.evsario.data.db.DaoProvider
import exceptions.DbVersionException
import com.evsario.data.db.tables.Items
import com.evsario.data.db.tables.RoamingPackage
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.Platform
import com.evsario.jobs_interface.GetUpdateBaseJob
import java.io.IOException
import java.io.InputStream
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import evsario.com.odp_utils.ParseUtils
import evsario.com.odp_utils.StringUtils
import evsario.com.odp_utils.XmlUtils
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

class ConfigXmlParser(
    private val prefs: Preferences,
    private val daoProvider: DaoProvider,
    private val featuresAccess: CodeFilter
) {
    /**
     * Rows parsed but not yet written, each mapped to the table name it belongs to. Only
     * flushPendingValues empties it, apart from the clear at the start of parseConfig.
     */
    private val pendingValues: MutableMap<ContentValues, String> = ConcurrentHashMap()
    /**
     * Value posted to GetUpdateBaseJob.progressLiveData. parseConfig sets it to 1 and each section
     * change adds 5, so after three distinct sections it reads 16.
     */
    private val progress = AtomicInteger(0)
    private val sectionIndex = AtomicInteger(-1)
    /**
     * Name of the section whose rows are pending, compared case-insensitively. parseConfig does
     * not reset it, so it keeps its value between calls.
     */
    private var currentSection = ""

    /**
     * Batches consecutive rows of one table. Every helper that adds to pendingValues is called
     * right after this, so each flush holds rows of a single table. For example, the tag order
     * REGIONS, REGIONS, ITEMS writes both region rows together when ITEMS starts, and the ITEMS
     * row waits for the next change or the final flush.
     */
    private fun switchSection(section: String) {
        if (!section.equals(currentSection, ignoreCase = true)) {
            // The flush must come before currentSection changes, so that the batch written is the
            // finished section and not the new one.
            flushPendingValues()
            GetUpdateBaseJob.progressLiveData.postValue(progress.addAndGet(5))
            currentSection = section
        }
    }

    /**
     * Does nothing when the map is empty, so the first section change of a parse makes no DAO
     * call.
     */
    private fun flushPendingValues() {
        if (pendingValues.isNotEmpty()) {
            daoProvider.replaceAll(pendingValues.entries)
            pendingValues.clear()
        }
    }

    /**
     * Parses the whole feed and returns the table names whose TABLES attribute gave a count above
     * zero. It throws DbVersionException when the feed's dbversion differs from the stored one and
     * an earlier sync date exists, unless ignoreDbVersionError is set. If any exception escapes,
     * pending rows are not flushed and KEY_FIRST_LOAD and SYNC_DATE stay unchanged. The stream is
     * still closed and the default image dimensions are still applied.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    @Throws(DbVersionException::class, IOException::class, XmlPullParserException::class)
    fun parseConfig(stream: InputStream, ignoreDbVersionError: Boolean): List<String> {
        // Resets the shared state so that the progress count and the pending rows from an earlier
        // call do not leak into this parse.
        progress.set(1)
        sectionIndex.set(-1)
        pendingValues.clear()

        val remainingTables = arrayListOf<String>()
        // KEY_FIRST_LOAD stays 0 until a parse runs to the end. That includes a parse that stopped
        // on an exception, so firstRun holds until one succeeds.
        val firstRun = prefs.getInt("KEY_FIRST_LOAD", 0) == 0
        // Filled from the TABLES versiondate attribute and saved as SYNC_DATE only after a
        // complete parse. It is empty when the attribute is absent.
        var versionDate = ""

        try {
            var eventType: Int
            with(XmlPullParserFactory.newInstance().newPullParser()) {
                // With namespaces off, tag and attribute names are compared as written, including
                // any prefix.
                setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                setInput(stream, null)
                eventType = this.eventType

                // Each branch handles the start tag at the current position. The section helpers
                // advance the parser to their own end tag, so the next() below resumes after that
                // element. The loop ends at the closing odp tag or at the end of the document.
                do {
                    var name: String

                    if (eventType == XmlPullParser.START_TAG) {
                        name = this.name

                        // Section names here are matched case-sensitively, unlike the scalar tags
                        // further down, which use ignoreCase.
                        if ("REGIONS" == name) {
                            switchSection(name)
                            parseRegions(this)
                        } else if ("CLIENT_CONFIGURATION" == name) {
                            switchSection(name)
                            parseClientConfiguration(this)
                        } else if ("TARGETING_TEMPLATES" == name) {
                            // When an account is stored and this is not the first run, no helper
                            // consumes the element. The outer loop then steps through its
                            // children, whose names match none of the branches. switchSection is
                            // skipped as well, so progress is not bumped for it.
                            if (!AccountData.isStored() || firstRun) {
                                switchSection(name)
                                parseTargetingTemplates(this)
                            }
                        } else if ("TREENODES" == name) {
                            switchSection(name)
                            parseTreenodes(this)
                        } else if ("LOC_STRINGS" == name) {
                            switchSection(name)
                            parseLocStrings(this)
                        } else if ("LANGUAGES" == name) {
                            switchSection(name)
                            parseLanguages(this)
                        } else if ("ITEMS" == name) {
                            switchSection(name)
                            parseItems(this)
                        } else if ("GEO_MARKERS" == name) {
                            switchSection(name)
                            parseGeoMarkers(this)
                        } else if ("GEO_MARKER_TYPES" == name) {
                            switchSection(name)
                            parseGeoMarkerTypes(this)
                        } else if ("COUNTRY" == name) {
                            switchSection(name)
                            parseCountry(this)
                        } else if ("ROUMING_SERVICE" == name) {
                            switchSection(name)
                            parseRoamingService(this)
                        } else if ("ROUMING_PACKAGE" == name) {
                            switchSection(name)
                            parseRoamingPackage(this)
                        } else if ("ROUMING_PACKAGE_POSTPAID" == name) {
                            switchSection(name)
                            parseRoamingPackagePostpaid(this)
                        } else if ("USS_CATEGORIES" == name) {
                            switchSection(name)
                            parseUssCategories(this)
                        } else if ("TABLES" == name.uppercase(Locale.getDefault())) {
                            for (i in 0 until attributeCount) {
                                val attr = getAttributeName(i)
                                val attrVal = getAttributeValue(i)

                                if ("versiondate".equals(attr, ignoreCase = true)) {
                                    versionDate = attrVal
                                } else if ("dbversion".equals(attr, ignoreCase = true)) {
                                    // The stored version defaults to "-1", so the first dbversion
                                    // ever seen always counts as a change. The new value is saved
                                    // before the throw, so a later call with the same feed passes
                                    // this check.
                                    if (!prefs.getString("KEY_DB_VERSION", "-1").equals(attrVal, ignoreCase = true)) {
                                        prefs.putString("KEY_DB_VERSION", attrVal)
                                        val syncDate = daoProvider.clientConfigStore().getString("SYNC_DATE")
                                        // The exception is raised only if a sync has happened
                                        // before, meaning SYNC_DATE is non-empty and not
                                        // "undefined". On a fresh install the new version is just
                                        // recorded.
                                        if (!ParseUtils.isEmpty(syncDate) && "undefined" != syncDate && !ignoreDbVersionError) {
                                            throw DbVersionException()
                                        }
                                    }
                                } else {
                                    // Any other attribute is a row count for the table it names. A
                                    // non-numeric value counts as 0 and is not returned. For
                                    // example, TREENODES="12" adds "TREENODES" to the list and
                                    // clears treenodeDao() before its rows arrive.
                                    val remaining = ParseUtils.parseIntOrFallback(attrVal, "0")
                                    if (remaining > 0) {
                                        remainingTables.add(attr)
                                    }

                                    // The attribute name is trimmed and uppercased with Locale.US.
                                    // Only TREENODES and COUNTRY are emptied here, while TABLES is
                                    // read and before their rows arrive, so those two tables end
                                    // up holding exactly the rows in this feed.
                                    if ("TREENODES" == attr.uppercase(Locale.US).trim { it <= ' ' } && remaining > 0) {
                                        daoProvider.treenodeDao().deleteAll()
                                    } else if ("COUNTRY" == attr.uppercase(Locale.US).trim { it <= ' ' } && remaining > 0) {
                                        daoProvider.countryDao().deleteAll()
                                    }
                                }
                            }
                        } else if ("platform".equals(name, ignoreCase = true)) {
                            // Platform is built from the parser positioned on this tag and handed
                            // to prefs.setPlatform.
                            val platform = Platform(this)
                            prefs.setPlatform(platform)
                        } else if ("heMSISDN".equals(name, ignoreCase = true)) {
                            // A missing or empty value leaves the previously stored KEY_HE_MSISDN
                            // in place.
                            val host = XmlUtils.readText(this)
                            if (host != null && host.isNotEmpty()) {
                                prefs.putString("KEY_HE_MSISDN", host)
                            }
                        } else if ("DELETED_ROWS".equals(name, ignoreCase = true)) {
                            parseDeletedRows(this)
                        } else if ("internationalPrefix".equals(name, ignoreCase = true)) {
                            // A space is appended after trimming, and then "N/A" is removed. For
                            // example, "+7" is stored as "+7 ", while "N/A" becomes " " and an
                            // empty text gives " ". Both have length 1, so nothing is stored for
                            // them.
                            var prefix: String = StringUtils.notNull(XmlUtils.readText(this)).trim { it <= ' ' } + " "
                            prefix = prefix.replace("N/A", "")
                            if (prefix.length > 1)
                                prefs.putString("KEY_INTERNATIONAL_PREFIX", prefix)
                        } else if ("rootNumberLength".equals(name, ignoreCase = true)) {
                            val phoneLengthText = StringUtils.notNull(XmlUtils.readText(this)).trim { it <= ' ' }
                            // The default passed to parseIntOrDefault is 10. rootNumberMaxLength
                            // below takes its default from the stored root length, so when
                            // rootNumberLength appears first, its value becomes that default.
                            val phoneLength = ParseUtils.parseIntOrDefault(phoneLengthText, 10)
                            prefs.putInt("KEY_ROOT_NUMBER_LENGTH", phoneLength)
                        } else if ("rootNumberMaxLength".equals(name, ignoreCase = true)) {
                            val maxLengthText = StringUtils.notNull(XmlUtils.readText(this)).trim { it <= ' ' }
                            val maxLength = ParseUtils.parseIntOrDefault(maxLengthText, prefs.getRootNumberLength())
                            prefs.putInt("KEY_ROOT_NUMBER_MAX_LENGTH", maxLength)
                        } else if ("clientSwitcher".equals(name, ignoreCase = true)) {
                            val sessionToken = XmlUtils.readText(this)
                            if (sessionToken != null && sessionToken.isNotEmpty()) {
                                // featuresAccess.clear() runs only when a non-empty token is
                                // stored.
                                prefs.setSessionToken(sessionToken)
                                featuresAccess.clear()
                            }
                        } else if ("imageDim".equals(name, ignoreCase = true)) {
                            // Both ratios are read from attributes with no namespace. A negative
                            // ratio removes its key. The finally block then replaces a missing or
                            // zero height with 8 and width with 16, so for example widthRatio="-1"
                            // ends as a stored width of 16.
                            val attrW = getAttributeValue(null, "widthRatio")
                            var logDim = ParseUtils.parseDouble(attrW)
                            val dimW = logDim.toFloat()

                            val attrH = getAttributeValue(null, "heightRatio")
                            logDim = ParseUtils.parseDouble(attrH)
                            val dimH = logDim.toFloat()

                            AppLog.debug("imageDim: $dimW/$dimH")
                            if (dimH >= 0)
                                prefs.putFloat("KEY_IMAGE_DIM_H", dimH)
                            else
                                prefs.remove("KEY_IMAGE_DIM_H")

                            if (dimW >= 0)
                                prefs.putFloat("KEY_IMAGE_DIM_W", dimW)
                            else
                                prefs.remove("KEY_IMAGE_DIM_W")
                        }
                    }

                    // The outer loop uses next(), which reports CDATA as TEXT and skips comments.
                    // Only parseItems and parseLocStrings use nextToken(), which reports CDSECT.
                    eventType = next()

                } while ((eventType != XmlPullParser.END_TAG || "odp" != this.name) && eventType != XmlPullParser.END_DOCUMENT)
            }

            // flush missed records
            flushPendingValues()
            // Reached only when the loop finished without an exception. This makes later runs no
            // longer count as the first run.
            prefs.putInt("KEY_FIRST_LOAD", 1)
            daoProvider.clientConfigStore().putValue("SYNC_DATE", versionDate)
        } finally {
            // Runs on both success and failure, including DbVersionException, so the caller does
            // not close the stream.
            ParseUtils.close(stream)

            // apply default dimensions
            if (prefs.getFloat("KEY_IMAGE_DIM_H", 0.0f) == 0.0f)
                prefs.putFloat("KEY_IMAGE_DIM_H", 8.0f)

            if (prefs.getFloat("KEY_IMAGE_DIM_W", 0.0f) == 0.0f)
                prefs.putFloat("KEY_IMAGE_DIM_W", 16.0f)

        }

        return remainingTables
    }

    /**
     * Called with the parser on a CLIENT_CONFIGURATION start tag, and reads one row up to its
     * matching end tag. KEY_ID and VALUE are kept as text, and P_STRING_VALUE_KEY is parsed as a
     * long. A row whose KEY_ID is CryptoVersion is also mirrored into KEY_CRYPTO_VERSION, as an
     * int that defaults to 0.
     */
    @Suppress("LongMethod")
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseClientConfiguration(parser: XmlPullParser) {
        val values = ContentValues()
        var eventType = parser.eventType
        var name: String

        do {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    name = parser.name
                    when {
                        "KEY_ID".equals(name, ignoreCase = true) -> values.put(name, XmlUtils.readText(parser))
                        "P_STRING_VALUE_KEY".equals(name, ignoreCase = true) -> values.put(name, ParseUtils.parseLong(XmlUtils.readText(parser)))
                        "VALUE".equals(name, ignoreCase = true) -> values.put(name, XmlUtils.readText(parser))
                    }
                }

                XmlPullParser.CDSECT -> {
                    var text = parser.text
                    if (text != null) text = text.trim { it <= ' ' }
                    values.put("VALUE", text)
                }
            }
            eventType = parser.next()

        } while ((eventType != XmlPullParser.END_TAG || "CLIENT_CONFIGURATION" != parser.name)
            && eventType != XmlPullParser.END_DOCUMENT)

        // configKey is null when the row had no KEY_ID. Kotlin's String?.equals returns false for
        // null, so such a row skips the crypto check.
        val configKey = values.getAsString("KEY_ID")
        if (configKey.equals("CryptoVersion", ignoreCase = true)) {
            val value = ParseUtils.parseIntOrDefault(values.getAsString("VALUE"), 0)
            prefs.putInt("KEY_CRYPTO_VERSION", value)
        }

        // The ContentValues object itself is the key, and the table name is the value that tells
        // replaceAll where the row goes.
        pendingValues[values] = "CLIENT_CONFIGURATION"
    }

    /**
     * Builds one COUNTRY row in which every recognised field, including MCC and MNC, is parsed as
     * a long. Its table may have been emptied earlier by the TABLES count.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseCountry(parser: XmlPullParser) {
        val values = ContentValues()
        var eventType = parser.eventType
        var name: String

        do {
            if (eventType == XmlPullParser.START_TAG) {
                name = parser.name

                when {
                    "COUNTRY_ID".equals(name, ignoreCase = true) -> values.put(name, ParseUtils.parseLong(XmlUtils.readText(parser)))
                    "P_ZONE_ID".equals(name, ignoreCase = true) -> values.put(name, ParseUtils.parseLong(XmlUtils.readText(parser)))
                    "P_ITEM_ID".equals(name, ignoreCase = true) -> values.put(name, ParseUtils.parseLong(XmlUtils.readText(parser)))
                    "MCC".equals(name, ignoreCase = true) -> values.put(name, ParseUtils.parseLong(XmlUtils.readText(parser)))
                    "MNC".equals(name, ignoreCase = true) -> values.put(name, ParseUtils.parseLong(XmlUtils.readText(parser)))
                }
            }

            eventType = parser.next()

        } while ((eventType != XmlPullParser.END_TAG || "COUNTRY" != parser.name)
            && eventType != XmlPullParser.END_DOCUMENT)

        pendingValues[values] = "COUNTRY"
    }

    /**
     * Reads a table name and a key from a DELETED_ROWS element and deletes that row at once
     * instead of batching it. switchSection is not called, so rows of the current section may
     * still be waiting in pendingValues and are written after this deletion.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseDeletedRows(parser: XmlPullParser) {
        var table: String? = null
        var primaryKey: String? = null

        var eventType = parser.eventType
        var name: String

        do {
            if (eventType == XmlPullParser.START_TAG) {
                name = parser.name

                when {
                    // Table for deletion
                    "TABLE_NAME".equals(name, ignoreCase = true) -> table = XmlUtils.readText(parser)

                    // Primary key for deletion
                    "FK_PK_ID".equals(name, ignoreCase = true) -> primaryKey = XmlUtils.readText(parser)
                }
            }

            eventType = parser.next()
        } while ((eventType != XmlPullParser.END_TAG || "DELETED_ROWS" != parser.name)
            && eventType != XmlPullParser.END_DOCUMENT)

        // Nothing is deleted unless both TABLE_NAME and FK_PK_ID were present. The table name is
        // uppercased in the default locale before matching.
        if (table != null && primaryKey != null) {
            val tableName = table.uppercase(Locale.getDefault())
            // CLIENT_CONFIGURATION rows are removed by their string key, and every other table
            // converts the key with toLong. Table names not listed here delete nothing but are
            // still logged.
            when (tableName) {
                "CLIENT_CONFIGURATION" -> daoProvider.clientConfigStore().remove(primaryKey)
                "COUNTRY" -> daoProvider.countryDao().deleteById(primaryKey.toLong())
                "GEO_MARKERS" -> daoProvider.geoMarkerDao().deleteById(primaryKey.toLong())
                "GEO_MARKER_TYPES" -> daoProvider.geoTypeDao().deleteById(primaryKey.toLong())
                "ITEMS" -> daoProvider.itemsDao().deleteByItemId(primaryKey.toLong())
                "LANGUAGES" -> daoProvider.languagesDao().deleteLanguage(primaryKey.toLong())
                "LOC_STRINGS" -> daoProvider.locStringsSource().evictString(primaryKey.toLong())
                "REGIONS" -> daoProvider.regionsCacheDao().deleteById(primaryKey.toLong())
                // The roaming package table is matched through RoamingPackage.tableName() rather
                // than a string literal.
                RoamingPackage.tableName() -> daoProvider.roamingPackageDao().deleteById(primaryKey.toLong())
                "ROUMING_SERVICE" -> daoProvider.roamingServiceDao().deleteById(primaryKey.toLong())
                "TARGETING_TEMPLATES" -> daoProvider.targetingTemplatesDao().deleteById(primaryKey.toLong())
                "TREENODES" -> daoProvider.treenodeDao().deleteByTreenodeId(primaryKey.toLong())
            }
            AppLog.debug("$tableName where $=$primaryKey")
        }
    }

    /**
     * Builds one GEO_MARKERS row. Coordinates are parsed as doubles, ids and text-key references
     * as longs, and address, contact and region fields are kept as text.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseGeoMarkers(parser: XmlPullParser) {
        val values = ContentValues()
        var eventType = parser.eventType
        var name: String

        do {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    name = parser.name

                    when {
                        name.equals("PKM_ID", ignoreCase = true) -> values.put(name, ParseUtils.parseLong(XmlUtils.readText(parser)))
                        name.equals("LONGITUDE", ignoreCase = true) -> values.put(name, ParseUtils.parseDouble(XmlUtils.readText(parser)))
                        name.equals("LATITUDE", ignoreCase = true) -> values.put(name, ParseUtils.parseDouble(XmlUtils.readText(parser)))
                        name.equals("P_ADDRESS_KEY", ignoreCase = true) -> values.put(name, XmlUtils.readText(parser))
                        name.equals("EMAIL", ignoreCase = true) -> values.put(name, XmlUtils.readText(parser))
                        name.equals("PHONE_NUMBER", ignoreCase = true) -> values.put(name, XmlUtils.readText(parser))
                        name.equals("WEB_SITE", ignoreCase = true) -> values.put(name, XmlUtils.readText(parser))
                        name.equals("P_REGION_CODE", ignoreCase = true) -> values.put(name, XmlUtils.readText(parser))
                        name.equals("FK_TYPE_ID", ignoreCase = true) -> values.put(name, ParseUtils.parseLong(XmlUtils.readText(parser)))
                        name.equals("P_TITLE_KEY", ignoreCase = true) -> values.put(name, ParseUtils.parseLong(XmlUtils.readText(parser)))
                        name.equals("P_DESCRIPTION_KEY", ignoreCase = true) -> values.put(name, ParseUtils.parseLong(XmlUtils.readText(parser)))
                        name.equals("P_WORKTIME_KEY", ignoreCase = true) -> values.put(name, ParseUtils.parseLong(XmlUtils.readText(parser)))
                    }
                }
            }
            eventType = parser.next()

        } while ((eventType != XmlPullParser.END_TAG || "GEO_MARKERS" != parser.name)
            && eventType != XmlPullParser.END_DOCUMENT)

        pendingValues[values] = "GEO_MARKERS"
    }

    /**
     * Builds one GEO_MARKER_TYPES row from its id, title key and icon id, all parsed as longs.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseGeoMarkerTypes(parser: XmlPullParser) {
        val values = ContentValues()
        var eventType = parser.eventType
        var name: String

        do {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    name = parser.name

                    when {
                        name.equals("PKM_ID", ignoreCase = true) -> values.put(name, ParseUtils.parseLong(XmlUtils.readText(parser)))

                        name.equals("P_TITLE_KEY", ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLong(XmlUtils.readText(parser)))

                        name.equals("P_ICON_ID", ignoreCase = true) -> values.put(name, ParseUtils.parseLong(XmlUtils.readText(parser)))
                    }
                }
            }
            eventType = parser.next()

        } while ((eventType != XmlPullParser.END_TAG || "GEO_MARKER_TYPES" != parser.name)
            && eventType != XmlPullParser.END_DOCUMENT)

        pendingValues[values] = "GEO_MARKER_TYPES"
    }

    /**
     * Builds one ITEMS row. It advances with nextToken() so that a CDATA block arrives as CDSECT,
     * and its trimmed text is parsed as a long into ITEM_CONTENT. Most keys become longs or ints.
     * Dates become epoch milliseconds, HIDE_BUTTON defaults to false and P_EXTERNAL_URL_KEY
     * defaults to -1.
     */
    @Suppress("LongMethod")
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseItems(parser: XmlPullParser) {
        val values = ContentValues()
        var eventType = parser.eventType
        var name: String

        do {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    name = parser.name
                    when {
                        "P_LIST_DESCRIPTION_KEY".equals(name, ignoreCase = true) -> {
                            values.put(name, ParseUtils.parseLong(XmlUtils.readText(parser)))
                        }

                        "P_MP_HINT_KEY".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseInt(XmlUtils.readText(parser)))

                        "P_MP_PROMO_TEXT_KEY".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseInt(XmlUtils.readText(parser)))

                        "CARD_SOC_LIST".equals(name, ignoreCase = true) -> values.put(name, XmlUtils.readText(parser))

                        "P_CATEGORY_ID".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLong(XmlUtils.readText(parser)))

                        "P_RECOMMENDED_BLOCK_ID".equals(name, ignoreCase = true) -> {
                            values.put(name, ParseUtils.parseLong(XmlUtils.readText(parser)))
                        }

                        "FK_ITEM_TYPE".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseInt(XmlUtils.readText(parser)))

                        "P_PARENT_ID".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLong(XmlUtils.readText(parser)))

                        "P_TITLE_KEY".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseInt(XmlUtils.readText(parser)))

                        "ITEM_ID".equals(name, ignoreCase = true) -> values.put(name, ParseUtils.parseLong(XmlUtils.readText(parser)))
                        "DAYS_COUNT".equals(name, ignoreCase = true) -> values.put(name,
                                ParseUtils.parseIntOrDefault(XmlUtils.readText(parser), 0))

                        "P_TARGETING_TMPL_ID".equals(name, ignoreCase = true) -> {
                            values.put(name, ParseUtils.parseLong(XmlUtils.readText(parser)))
                        }

                        "NEWS_END_DATE".equals(name, ignoreCase = true) -> {
                            // notNull turns missing text into a string before Items.parseDate. Any
                            // failure stores Long.MAX_VALUE, the latest possible end time.
                            try {
                                val date = StringUtils.notNull(XmlUtils.readText(parser))
                                values.put(name, Items.parseDate(date).time)
                            } catch (ignored: Exception) {
                                values.put(name, Long.MAX_VALUE)
                            }

                        }

                        "NEWS_PUB_DATE".equals(name, ignoreCase = true) -> {
                            // An unparseable publication date stores 0, the epoch start, which is
                            // the opposite extreme from the end-date fallback.
                            try {
                                val date = StringUtils.notNull(XmlUtils.readText(parser))
                                values.put(name, Items.parseDate(date).time)
                            } catch (ignored: Exception) {
                                values.put(name, Date(0).time)
                            }

                        }

                        "P_ICON_ID".equals(name, ignoreCase = true) -> values.put(name, ParseUtils.parseLong(XmlUtils.readText(parser)))
                        "P_IMAGE_ID".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLong(XmlUtils.readText(parser)))

                        "HIDE_BUTTON".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseBoolean(XmlUtils.readText(parser), false))

                        "P_EXTERNAL_URL_KEY".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLongOrDefault(XmlUtils.readText(parser), -1L))
                    }
                }

                XmlPullParser.CDSECT -> values.put("ITEM_CONTENT", ParseUtils.parseLong(parser.text?.trim { it <= ' ' }))
            }
            eventType = parser.nextToken()

        } while ((eventType != XmlPullParser.END_TAG || "ITEMS" != parser.name)
            && eventType != XmlPullParser.END_DOCUMENT)

        // No branch above writes REF_COUNT, so every ITEMS row parsed here gets 0.
        if (!values.containsKey("REF_COUNT"))
            values.put("REF_COUNT", 0)

        pendingValues[values] = "ITEMS"
    }

    /**
     * Builds one LANGUAGES row. ACTIVE and VISIBLE fall back to false both through parseBoolean's
     * default and, if reading throws, through the catch blocks. PK_ID is parsed as a long and
     * PRIORITY as an int.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseLanguages(parser: XmlPullParser) {
        val values = ContentValues()
        var eventType = parser.eventType
        var name: String

        do {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    name = parser.name
                    when {
                        name.equals("PK_ID", ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLong(XmlUtils.readText(parser)))

                        name.equals("LANG_CODE", ignoreCase = true) -> values.put(name, XmlUtils.readText(parser))
                        name.equals("ACTIVE", ignoreCase = true) -> try {
                            values.put(name, ParseUtils.parseBoolean(XmlUtils.readText(parser), false))
                        } catch (ignored: Exception) {
                            values.put(name, false)
                        }

                        name.equals("LANG_TITLE", ignoreCase = true) -> values.put(name, XmlUtils.readText(parser))
                        name.equals("VISIBLE", ignoreCase = true) -> try {
                            values.put(name, ParseUtils.parseBoolean(XmlUtils.readText(parser), false))
                        } catch (ignored: Exception) {
                            values.put(name, false)
                        }

                        name.equals("PRIORITY", ignoreCase = true) -> values.put(name, ParseUtils.parseInt(XmlUtils.readText(parser)))
                    }
                }
            }
            eventType = parser.next()

        } while ((eventType != XmlPullParser.END_TAG || "LANGUAGES" != parser.name)
            && eventType != XmlPullParser.END_DOCUMENT)

        pendingValues[values] = "LANGUAGES"
    }

    /**
     * Builds one LOC_STRINGS row: the string VALUE as text, KEY_ID and FK_LANG_ID as longs. It
     * uses nextToken() so that CDATA content shows up as a CDSECT event.
     */
    @Suppress("LongMethod")
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseLocStrings(parser: XmlPullParser) {
        val values = ContentValues()
        var eventType = parser.eventType
        var name: String

        do {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    name = parser.name

                    when {
                        "VALUE".equals(name, ignoreCase = true) -> values.put(name, XmlUtils.readText(parser))
                        "KEY_ID".equals(name, ignoreCase = true) -> values.put(name, ParseUtils.parseLong(XmlUtils.readText(parser)))
                        "FK_LANG_ID".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLong(XmlUtils.readText(parser)))
                    }
                }

                XmlPullParser.CDSECT -> values.put("VALUE", XmlUtils.readText(parser))
            }
            eventType = parser.nextToken()

        } while ((eventType != XmlPullParser.END_TAG || "LOC_STRINGS" != parser.name)
            && eventType != XmlPullParser.END_DOCUMENT)

        pendingValues[values] = "LOC_STRINGS"
    }

    /**
     * Builds one REGIONS row. REGION_CODE is never null here, because missing text becomes a
     * string and is then trimmed.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseRegions(parser: XmlPullParser) {
        val values = ContentValues()
        var eventType = parser.eventType
        var name: String

        do {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    name = parser.name
                    when {
                        "PK_ID".equals(name, ignoreCase = true) -> values.put(name, ParseUtils.parseLong(XmlUtils.readText(parser)))
                        "P_TITLE_KEY".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLong(XmlUtils.readText(parser)))

                        "REGION_CODE".equals(name, ignoreCase = true) -> values.put(name,
                            StringUtils.notNull(XmlUtils.readText(parser)).trim { it <= ' ' })

                        "PRIORITY".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseInt(XmlUtils.readText(parser)))
                    }
                }
            }
            eventType = parser.next()

        } while ((eventType != XmlPullParser.END_TAG || "REGIONS" != parser.name)
            && eventType != XmlPullParser.END_DOCUMENT)

        pendingValues[values] = "REGIONS"
    }

    /**
     * Builds one ROUMING_PACKAGE row. P_ITEM_ID falls back to "0" when unparseable, and REMOVE is
     * stored as the result of XmlUtils.isTrue.
     */
    @Suppress("LongMethod")
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseRoamingPackage(parser: XmlPullParser) {
        val values = ContentValues()
        var eventType = parser.eventType
        var name: String

        do {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    name = parser.name

                    when {
                        "PACKAGE_ID".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLong(XmlUtils.readText(parser)))

                        "P_SERVICE_ID".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLong(XmlUtils.readText(parser)))

                        "VALUE".equals(name, ignoreCase = true) -> values.put(name, XmlUtils.readText(parser))
                        "CURRENCY".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLong(XmlUtils.readText(parser)))

                        "P_ITEM_ID".equals(name, ignoreCase = true) -> values.put(name, ParseUtils.parseLongOrFallback(XmlUtils.readText(parser), "0"))
                        "P_COUNTRY_ZONE_ID".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLong(XmlUtils.readText(parser)))

                        "REMOVE".equals(name, ignoreCase = true) -> values.put(name,
                            XmlUtils.isTrue(XmlUtils.readText(parser)))
                    }
                }
            }
            eventType = parser.next()

        } while ((eventType != XmlPullParser.END_TAG || "ROUMING_PACKAGE" != parser.name)
            && eventType != XmlPullParser.END_DOCUMENT)

        pendingValues[values] = "ROUMING_PACKAGE"
    }

    /**
     * Reads the same fields with the same parsing as parseRoamingPackage. It differs only in the
     * closing tag it stops at and the table name its row is filed under.
     */
    @Suppress("LongMethod")
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseRoamingPackagePostpaid(parser: XmlPullParser) {
        val values = ContentValues()
        var eventType = parser.eventType
        var name: String

        do {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    name = parser.name

                    when {
                        "PACKAGE_ID".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLong(XmlUtils.readText(parser)))

                        "P_SERVICE_ID".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLong(XmlUtils.readText(parser)))

                        "VALUE".equals(name, ignoreCase = true) -> values.put(name, XmlUtils.readText(parser))
                        "CURRENCY".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLong(XmlUtils.readText(parser)))

                        "P_ITEM_ID".equals(name, ignoreCase = true) -> values.put(name, ParseUtils.parseLongOrFallback(XmlUtils.readText(parser), "0"))
                        "P_COUNTRY_ZONE_ID".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLong(XmlUtils.readText(parser)))

                        "REMOVE".equals(name, ignoreCase = true) -> values.put(name,
                            XmlUtils.isTrue(XmlUtils.readText(parser)))
                    }
                }
            }
            eventType = parser.next()

        } while ((eventType != XmlPullParser.END_TAG || "ROUMING_PACKAGE_POSTPAID" != parser.name)
            && eventType != XmlPullParser.END_DOCUMENT)

        pendingValues[values] = "ROUMING_PACKAGE_POSTPAID"
    }

    /**
     * Builds one ROUMING_SERVICE row from SERVICE_ID, PLACE_ID and NAME_KEY, all parsed as longs.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseRoamingService(parser: XmlPullParser) {
        val values = ContentValues()
        var eventType = parser.eventType
        var name: String

        do {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    name = parser.name
                    when {
                        "SERVICE_ID".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLong(XmlUtils.readText(parser)))

                        "PLACE_ID".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLong(XmlUtils.readText(parser)))

                        "NAME_KEY".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLong(XmlUtils.readText(parser)))
                    }
                }
            }
            eventType = parser.next()

        } while ((eventType != XmlPullParser.END_TAG || "ROUMING_SERVICE" != parser.name)
            && eventType != XmlPullParser.END_DOCUMENT)

        pendingValues[values] = "ROUMING_SERVICE"
    }

    /**
     * Builds one TARGETING_TEMPLATES row. parseConfig calls it only when no account is stored or
     * on the first run.
     */
    @Suppress("LongMethod")
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseTargetingTemplates(parser: XmlPullParser) {
        val values = ContentValues()
        var eventType = parser.eventType
        // Tracks whether SUBSCRIBER_RULES appeared at all, because its text may be empty or null
        // and still count as present.
        var hasSubscriberAttr = false
        var name: String

        do {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    name = parser.name
                    when {
                        "NAME".equals(name, ignoreCase = true) -> values.put(name, XmlUtils.readText(parser))
                        "LANG_LIST".equals(name, ignoreCase = true) -> values.put(name, XmlUtils.readText(parser))
                        "REGION_LIST".equals(name, ignoreCase = true) -> values.put(name,
                            StringUtils.notNull(XmlUtils.readText(parser)).trim { it <= ' ' })

                        "SEGMENT_MASK".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseInt(XmlUtils.readText(parser)))

                        "SHOW_BY_DEFAULT".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseBoolean(XmlUtils.readText(parser), false))

                        "SUBSCRIBER_RULES".equals(name, ignoreCase = true) -> {
                            values.put(name, XmlUtils.readText(parser))
                            hasSubscriberAttr = true
                        }

                        "TEMPLATE_ID".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLong(XmlUtils.readText(parser)))
                    }
                }
            }
            eventType = parser.next()

        } while ((eventType != XmlPullParser.END_TAG || "TARGETING_TEMPLATES" != parser.name)
            && eventType != XmlPullParser.END_DOCUMENT)

        // A template without a SUBSCRIBER_RULES element gets the text "true" instead.
        if (!hasSubscriberAttr)
            values.put("SUBSCRIBER_RULES", "true")

        pendingValues[values] = "TARGETING_TEMPLATES"
    }

    /**
     * Builds one TREENODES row. P_PARENT_ID and TREENODE_ID fall back to "0" when unparseable, so
     * a missing parent reads as 0.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseTreenodes(parser: XmlPullParser) {
        val values = ContentValues()
        var eventType = parser.eventType
        var name: String

        do {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    name = parser.name
                    when {
                        "P_PARENT_ID".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLongOrFallback(XmlUtils.readText(parser), "0"))

                        "TREENODE_ID".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLongOrFallback(XmlUtils.readText(parser), "0"))

                        "P_ITEM_ID".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLong(XmlUtils.readText(parser)))

                        "PRIORITY".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseInt(XmlUtils.readText(parser)))
                    }
                }
            }
            eventType = parser.next()

        } while ((eventType != XmlPullParser.END_TAG || "TREENODES" != parser.name)
            && eventType != XmlPullParser.END_DOCUMENT)

        // Every tree node row is stored with ROOT_ITEM_ID set to -1, since no element in the feed
        // supplies it.
        values.put("ROOT_ITEM_ID", -1)

        // When the row's P_ITEM_ID holds -157, its TREENODE_ID is also saved to
        // PROMOTIONS_TREENODE_ID. The fields are checked after the loop, so their order inside the
        // element does not matter.
        if (values.get("P_ITEM_ID") == -157L) {
            prefs.putLong("PROMOTIONS_TREENODE_ID", values.getAsLong("TREENODE_ID"))
        }

        pendingValues[values] = "TREENODES"
    }

    /**
     * Builds one USS_CATEGORIES row from PKM_ID, P_TITLE_KEY and P_ICON_ID, each parsed as a long.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseUssCategories(parser: XmlPullParser) {
        val values = ContentValues()
        var eventType = parser.eventType
        var name: String

        do {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    name = parser.name

                    when {
                        "PKM_ID".equals(name, ignoreCase = true) -> values.put(name, ParseUtils.parseLong(XmlUtils.readText(parser)))
                        "P_TITLE_KEY".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLong(XmlUtils.readText(parser)))

                        "P_ICON_ID".equals(name, ignoreCase = true) -> values.put(name,
                            ParseUtils.parseLong(XmlUtils.readText(parser)))
                    }
                }
            }
            eventType = parser.next()

        } while ((eventType != XmlPullParser.END_TAG || "USS_CATEGORIES" != parser.name)
            && eventType != XmlPullParser.END_DOCUMENT)

        pendingValues[values] = "USS_CATEGORIES"
    }

}
