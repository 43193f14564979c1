/*
 * Implements the app's Room database of nineteen tables: it holds one lazily built DAO per table
 * group and tells Room how to create, drop, check and clear the schema. On a new file Room calls
 * createAllTables, which creates each table with its unique index and stores in room_master_table
 * the identity hash also passed to RoomOpenDelegate; later opens compare the stored hash with the
 * expected one. onOpen starts the invalidation tracker built in createInvalidationTracker, whose
 * table list lets observers learn when a write touches a table. onValidateSchema rebuilds the
 * expected shape of each table and compares it with what SQLite reports. The table names appear in
 * five places (the tracker list, create, drop, validation and clear), and a table that is added or
 * renamed must change in all five.
 */
package com.evsario.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.evsario.data.db.dao.RoamingPackageDao
import com.evsario.data.db.dao.RoamingPackageDao_Impl
import com.evsario.data.db.dao.CountryDao
import com.evsario.data.db.dao.CountryDao_Impl
import com.evsario.data.db.dao.GeoMarkerDao
import com.evsario.data.db.dao.GeoMarkerDao_Impl
import com.evsario.data.db.dao.BankCardsDao
import com.evsario.data.db.dao.BankCardsDao_Impl
import com.evsario.data.db.dao.ClientConfigStore
import com.evsario.data.db.dao.ClientConfigStore_Impl
import com.evsario.data.db.dao.ExtraMarkerDao
import com.evsario.data.db.dao.ExtraMarkerDao_Impl
import com.evsario.data.db.dao.GeoTypeDao
import com.evsario.data.db.dao.GeoTypeDao_Impl
import com.evsario.data.db.dao.OffersDao
import com.evsario.data.db.dao.OffersDao_Impl
import com.evsario.data.db.dao.ItemsDao
import com.evsario.data.db.dao.ItemsDao_Impl
import com.evsario.data.db.dao.OfferStatesDao
import com.evsario.data.db.dao.OfferStatesDao_Impl
import com.evsario.data.db.dao.LanguagesDao
import com.evsario.data.db.dao.LanguagesDao_Impl
import com.evsario.data.db.dao.LocStringsSource
import com.evsario.data.db.dao.LocStringsSource_Impl
import com.evsario.data.db.dao.RegionsDao
import com.evsario.data.db.dao.RegionsDao_Impl
import com.evsario.data.db.dao.RoamingServiceDao
import com.evsario.data.db.dao.RoamingServiceDao_Impl
import com.evsario.data.db.dao.RequestsDao
import com.evsario.data.db.dao.RequestsDao_Impl
import com.evsario.data.db.dao.TargetingTemplatesDao
import com.evsario.data.db.dao.TargetingTemplatesDao_Impl
import com.evsario.data.db.dao.TreenodeDao
import com.evsario.data.db.dao.TreenodeDao_Impl
import com.evsario.data.db.dao.UssCategoriesDao
import com.evsario.data.db.dao.UssCategoriesDao_Impl
import com.evsario.data.db.dao.ViewedElementDao
import com.evsario.data.db.dao.ViewedElementDao_Impl
import kotlin.reflect.KClass

/**
 * The DAO accessors at the end of the class answer by reading one of the holder fields below, so
 * repeated calls return the same object for the life of this database instance. The callbacks
 * inside the open delegate are invoked by Room while it opens the file.
 */
class RoomDB_Impl : RoomDB() {
  /**
   * Kotlin's lazy with no mode argument is synchronized, so even if two threads ask for this DAO
   * at once, only one ViewedElementDao_Impl is built. It is created on the first
   * viewedElementDao() call and kept afterwards.
   */
  private val viewedElementDaoHolder: Lazy<ViewedElementDao> = lazy { ViewedElementDao_Impl(this) }

  /**
   * Building the DAO inside lazy also means `this` reaches the DAO only after the database object
   * has finished constructing. An eager field initializer would hand it a partly initialised
   * instance.
   */
  private val geoTypeDaoHolder: Lazy<GeoTypeDao> = lazy { GeoTypeDao_Impl(this) }

  /**
   * Serves geoMarkerDao().
   */
  private val geoMarkerDaoHolder: Lazy<GeoMarkerDao> = lazy { GeoMarkerDao_Impl(this) }

  /**
   * Serves countryDao().
   */
  private val countryDaoHolder: Lazy<CountryDao> = lazy { CountryDao_Impl(this) }

  /**
   * Serves locStringsSource(), which returns a LocStringsSource.
   */
  private val locStringsSourceHolder: Lazy<LocStringsSource> = lazy { LocStringsSource_Impl(this) }

  /**
   * Like the other holders, this one costs nothing until ussCategoriesDao() reads its value, so
   * opening the database does not construct DAOs that are never asked for.
   */
  private val ussCategoriesDaoHolder: Lazy<UssCategoriesDao> = lazy { UssCategoriesDao_Impl(this) }

  /**
   * Serves clientConfigStore(), which returns a ClientConfigStore.
   */
  private val clientConfigStoreHolder: Lazy<ClientConfigStore> = lazy {
    // The constructor runs on the first clientConfigStore() call, on whichever thread makes that
    // call, and the result is reused from then on.
    ClientConfigStore_Impl(this)
  }

  /**
   * Serves languagesDao(), which returns a LanguagesDao.
   */
  private val languagesDaoHolder: Lazy<LanguagesDao> = lazy { LanguagesDao_Impl(this) }

  /**
   * Every holder passes this same database object, so all DAOs work through one database instance.
   */
  private val targetingTemplatesDaoHolder: Lazy<TargetingTemplatesDao> = lazy { TargetingTemplatesDao_Impl(this) }

  private val roamingServiceDaoHolder: Lazy<RoamingServiceDao> = lazy { RoamingServiceDao_Impl(this) }

  /**
   * Serves roamingPackageDao().
   */
  private val roamingPackageDaoHolder: Lazy<RoamingPackageDao> = lazy { RoamingPackageDao_Impl(this) }

  private val extraMarkerDaoHolder: Lazy<ExtraMarkerDao> = lazy { ExtraMarkerDao_Impl(this) }

  private val regionsDaoHolder: Lazy<RegionsDao> = lazy { RegionsDao_Impl(this) }

  private val offerStatesDaoHolder: Lazy<OfferStatesDao> = lazy { OfferStatesDao_Impl(this) }

  private val offersDaoHolder: Lazy<OffersDao> = lazy { OffersDao_Impl(this) }

  private val bankCardsDaoHolder: Lazy<BankCardsDao> = lazy { BankCardsDao_Impl(this) }

  private val requestsDaoHolder: Lazy<RequestsDao> = lazy { RequestsDao_Impl(this) }

  /**
   * Serves itemsDao(), which returns an ItemsDao.
   */
  private val itemsDaoHolder: Lazy<ItemsDao> = lazy { ItemsDao_Impl(this) }

  /**
   * Serves treenodeDao(), which returns a TreenodeDao.
   */
  private val treenodeDaoHolder: Lazy<TreenodeDao> = lazy { TreenodeDao_Impl(this) }

  /**
   * No automatic migrations are declared, and the list is empty whatever specs are passed in. This
   * fits the schema version 1 given to the open delegate.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = mutableListOf()

  /**
   * Builds the tracker Room uses to notify observers when a write changes one of the named tables.
   * It is started on every open by internalInitInvalidationTracker in onOpen.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Only FTS tables need shadow-table entries, and none of the CREATE statements below makes
    // one, so this map stays empty.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // This map would link a database view to the tables it reads, so that a write to a base table
    // also invalidates the view. No views are created, so it is empty.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // These 19 names must match the CREATE TABLE statements exactly. Room rejects an observer for
    // a table that is not in this list, and a table left out here would never signal its changes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "VIEWED_ELEMENTS", "GEO_MARKERS",
        "GEO_MARKER_TYPES", "COUNTRY", "LOC_STRINGS", "USS_CATEGORIES", "CLIENT_CONFIGURATION", "LANGUAGES",
        "TARGETING_TEMPLATES", "ROUMING_SERVICE", "ROUMING_PACKAGE", "ROUMING_PACKAGE_POSTPAID",
        "REGIONS", "OFFER_STATES", "OFFERS", "BANK_CARDS", "REQUESTS", "ITEMS", "TREENODES")
  }

  /**
   * Returns the object Room drives while opening the file: createAllTables for a new file, the
   * migrate hooks around a migration, onValidateSchema to compare table shapes, and onOpen once
   * the connection is ready.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The 1 is the schema version that Room compares with the file's user_version. The first
    // string is the identity hash that createAllTables stores in room_master_table, and a stored
    // hash that differs on a later open stops the open with an error. The second string is the
    // legacy form of the hash, which Room also accepts.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "203a1feb600691a56ecbc1597b03002c", "25a4acfd78660589143ee831a917e215") {
      // Runs when Room creates a fresh database file. IF NOT EXISTS leaves an existing table
      // untouched, so a leftover table of the same name keeps its old columns instead of being
      // replaced.
      override fun createAllTables(connection: SQLiteConnection) {
        // AUTOINCREMENT makes SQLite keep the highest Id ever issued in sqlite_sequence, so Ids
        // are never reused after rows are deleted. For example, if rows up to Id 7 are removed,
        // the next insert still gets 8.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `VIEWED_ELEMENTS` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ELEMENT_ID` INTEGER NOT NULL, `ELEMENT_TYPE` INTEGER NOT NULL)")
        // The unique pair index allows the same ELEMENT_ID once per ELEMENT_TYPE. For example,
        // (10, 1) and (10, 2) can coexist, but a second (10, 1) violates the index, and the insert
        // fails unless the statement names a conflict strategy.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_VIEWED_ELEMENTS_ELEMENT_ID_ELEMENT_TYPE` ON `VIEWED_ELEMENTS` (`ELEMENT_ID`, `ELEMENT_TYPE`)")
        // LONGITUDE and LATITUDE are REAL NOT NULL, while the address, contact and region text
        // columns allow NULL. These NOT NULL flags must stay in step with the notNull arguments in
        // onValidateSchema, which compares them column by column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `GEO_MARKERS` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PKM_ID` INTEGER NOT NULL, `LONGITUDE` REAL NOT NULL, `LATITUDE` REAL NOT NULL, `P_ADDRESS_KEY` TEXT, `EMAIL` TEXT, `PHONE_NUMBER` TEXT, `WEB_SITE` TEXT, `P_REGION_CODE` TEXT, `FK_TYPE_ID` INTEGER NOT NULL, `P_TITLE_KEY` INTEGER NOT NULL, `P_DESCRIPTION_KEY` INTEGER NOT NULL, `P_WORKTIME_KEY` INTEGER NOT NULL)")
        // Rows are keyed internally by the auto Id but must also be unique on PKM_ID, so inserting
        // a marker whose PKM_ID is already stored conflicts instead of adding a duplicate.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_GEO_MARKERS_PKM_ID` ON `GEO_MARKERS` (`PKM_ID`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `GEO_MARKER_TYPES` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PKM_ID` INTEGER NOT NULL, `P_TITLE_KEY` INTEGER NOT NULL, `P_ICON_ID` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_GEO_MARKER_TYPES_PKM_ID` ON `GEO_MARKER_TYPES` (`PKM_ID`)")
        // Each COUNTRY_ID is stored once, through the unique index below. MNC and MCC are plain
        // INTEGER NOT NULL columns with no index, so SQLite scans the table to filter on them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `COUNTRY` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `COUNTRY_ID` INTEGER NOT NULL, `P_ITEM_ID` INTEGER NOT NULL, `P_ZONE_ID` INTEGER NOT NULL, `MNC` INTEGER NOT NULL, `MCC` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_COUNTRY_COUNTRY_ID` ON `COUNTRY` (`COUNTRY_ID`)")
        // VALUE is the only nullable column here, so a key can be stored for a language without
        // any text yet.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LOC_STRINGS` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_ID` INTEGER NOT NULL, `FK_LANG_ID` INTEGER NOT NULL, `VALUE` TEXT)")
        // Allows one text per key and language: KEY_ID 5 may have rows for FK_LANG_ID 1 and 2, but
        // a second row for (5, 1) conflicts. Because KEY_ID comes first, the index can serve
        // lookups on KEY_ID alone but not on FK_LANG_ID alone.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LOC_STRINGS_KEY_ID_FK_LANG_ID` ON `LOC_STRINGS` (`KEY_ID`, `FK_LANG_ID`)")
        // USS_CATEGORIES has the same four columns and types as GEO_MARKER_TYPES, each table with
        // its own unique PKM_ID index, so the same PKM_ID may appear once in each.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `USS_CATEGORIES` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PKM_ID` INTEGER NOT NULL, `P_TITLE_KEY` INTEGER NOT NULL, `P_ICON_ID` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_USS_CATEGORIES_PKM_ID` ON `USS_CATEGORIES` (`PKM_ID`)")
        // Unlike the other lookup keys, KEY_ID here is TEXT NOT NULL. With the unique index, each
        // configuration key maps to at most one row, and a NULL key is rejected outright.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CLIENT_CONFIGURATION` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_ID` TEXT NOT NULL, `VALUE` TEXT, `P_STRING_VALUE_KEY` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CLIENT_CONFIGURATION_KEY_ID` ON `CLIENT_CONFIGURATION` (`KEY_ID`)")
        // Uniqueness in LANGUAGES rests on PK_ID, not on LANG_CODE, so two rows may share a
        // LANG_CODE as long as their PK_ID differs.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LANGUAGES` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PK_ID` INTEGER NOT NULL, `LANG_CODE` TEXT, `LANG_TITLE` TEXT, `VISIBLE` INTEGER NOT NULL, `ACTIVE` INTEGER NOT NULL, `PRIORITY` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LANGUAGES_PK_ID` ON `LANGUAGES` (`PK_ID`)")
        // SQLite treats REGION_LIST, SUBSCRIBER_RULES and LANG_LIST as opaque nullable text. Only
        // TEMPLATE_ID is indexed and unique.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TARGETING_TEMPLATES` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TEMPLATE_ID` INTEGER NOT NULL, `REGION_LIST` TEXT, `SEGMENT_MASK` INTEGER NOT NULL, `SHOW_BY_DEFAULT` INTEGER NOT NULL, `SUBSCRIBER_RULES` TEXT, `LANG_LIST` TEXT, `NAME` TEXT)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TARGETING_TEMPLATES_TEMPLATE_ID` ON `TARGETING_TEMPLATES` (`TEMPLATE_ID`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ROUMING_SERVICE` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SERVICE_ID` INTEGER NOT NULL, `PLACE_ID` INTEGER NOT NULL, `NAME_KEY` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ROUMING_SERVICE_SERVICE_ID` ON `ROUMING_SERVICE` (`SERVICE_ID`)")
        // ROUMING_PACKAGE and ROUMING_PACKAGE_POSTPAID have identical column lists, and each has
        // its own unique index on PACKAGE_ID. The same PACKAGE_ID may therefore appear once in
        // each table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ROUMING_PACKAGE` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PACKAGE_ID` INTEGER NOT NULL, `P_SERVICE_ID` INTEGER NOT NULL, `VALUE` TEXT, `CURRENCY` INTEGER NOT NULL, `P_ITEM_ID` INTEGER NOT NULL, `P_COUNTRY_ZONE_ID` INTEGER NOT NULL, `REMOVE` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ROUMING_PACKAGE_PACKAGE_ID` ON `ROUMING_PACKAGE` (`PACKAGE_ID`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ROUMING_PACKAGE_POSTPAID` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PACKAGE_ID` INTEGER NOT NULL, `P_SERVICE_ID` INTEGER NOT NULL, `VALUE` TEXT, `CURRENCY` INTEGER NOT NULL, `P_ITEM_ID` INTEGER NOT NULL, `P_COUNTRY_ZONE_ID` INTEGER NOT NULL, `REMOVE` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ROUMING_PACKAGE_POSTPAID_PACKAGE_ID` ON `ROUMING_PACKAGE_POSTPAID` (`PACKAGE_ID`)")
        // REGION_CODE is nullable and not indexed, so uniqueness in REGIONS rests on PK_ID only.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `REGIONS` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PK_ID` INTEGER NOT NULL, `REGION_CODE` TEXT, `PRIORITY` INTEGER NOT NULL, `P_TITLE_KEY` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_REGIONS_PK_ID` ON `REGIONS` (`PK_ID`)")
        // OFFER_ID is nullable TEXT under a unique index. SQLite treats NULLs as distinct in a
        // unique index, so several rows with a NULL OFFER_ID can coexist while each non-null
        // OFFER_ID appears only once.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `OFFER_STATES` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `OFFER_ID` TEXT, `STATE` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_OFFER_STATES_OFFER_ID` ON `OFFER_STATES` (`OFFER_ID`)")
        // OFFERS follows the same OFFER_ID rule as OFFER_STATES. Every TEXT column in this table
        // accepts NULL, while every numeric column (AMOUNT, PRICE, VALIDITY, ICON_ID,
        // VISIBLE_ACCEPT_BUTTON) is NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `OFFERS` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `OFFER_ID` TEXT, `TYPE` TEXT, `SELECTION_MODE` TEXT, `BANNER_URL` TEXT, `BANNER_TEXT` TEXT, `CATEGORY_ID` TEXT, `CATEGORY_TEXT` TEXT, `AMOUNT` INTEGER NOT NULL, `AMOUNT_TEXT` TEXT, `PRICE` REAL NOT NULL, `PRICE_TEXT` TEXT, `SHORT_DESCRIPTION` TEXT, `VALIDITY` INTEGER NOT NULL, `SELECTION_CODE` TEXT, `SELECTION_SESSION_INFO` TEXT, `FILLUP_BALANCE` TEXT, `FILLUP_BALANCE_LINK` TEXT, `TABLE_SERIALIZED` TEXT, `ICON_ID` INTEGER NOT NULL, `VISIBLE_ACCEPT_BUTTON` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_OFFERS_OFFER_ID` ON `OFFERS` (`OFFER_ID`)")
        // BANK_CARDS names its auto key `_id` rather than `Id`, and the same spelling must be used
        // in its Column entries in onValidateSchema. DATE_CREATED, UPDATED_DATE and
        // EXPIRATION_DATE are TEXT, so SQLite orders and compares them as strings, not as dates.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BANK_CARDS` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CARD_ID` INTEGER NOT NULL, `CARD_STATUS` INTEGER NOT NULL, `DATE_CREATED` TEXT, `UPDATED_DATE` TEXT, `ATTEMPTS_COUNT` INTEGER NOT NULL, `CARD_NUMBER` TEXT, `CARD_NAME` TEXT, `CARD_COLOR` INTEGER NOT NULL, `BANK_NAME` TEXT, `EXPIRATION_DATE` TEXT, `BALANCE` REAL NOT NULL, `BALANCE_STR` TEXT, `COSTS` REAL NOT NULL, `IS_DEFAULT` INTEGER NOT NULL, `CARD_TYPE` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_BANK_CARDS_CARD_ID` ON `BANK_CARDS` (`CARD_ID`)")
        // REQUEST_STATUS is nullable TEXT while STATE is INTEGER NOT NULL. REQUEST_ID carries the
        // unique index, so a second insert of a stored REQUEST_ID conflicts.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `REQUESTS` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `REQUEST_ID` INTEGER NOT NULL, `REQUEST_DATE_TEXT` TEXT, `REQUEST_DATE_TIME_TEXT` TEXT, `REQUEST_UPDATE_DATE_TEXT` TEXT, `REQUEST_UPDATE_DATE_TIME_TEXT` TEXT, `REQUEST_STATUS_TEXT` TEXT, `REQUEST_STATUS` TEXT, `ICON` INTEGER NOT NULL, `REQUEST_TITLE` TEXT, `COMMENT` TEXT, `STATE` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_REQUESTS_REQUEST_ID` ON `REQUESTS` (`REQUEST_ID`)")
        // NEWS_END_DATE and NEWS_PUB_DATE are the only nullable INTEGER columns in the whole
        // schema, so those two fields may be absent. Every other INTEGER column here is NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ITEMS` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ITEM_ID` INTEGER NOT NULL, `CARD_SOC_LIST` TEXT, `P_RECOMMENDED_BLOCK_ID` INTEGER NOT NULL, `P_CATEGORY_ID` INTEGER NOT NULL, `P_PARENT_ID` INTEGER NOT NULL, `REF_COUNT` INTEGER NOT NULL, `P_TARGETING_TMPL_ID` INTEGER NOT NULL, `NEWS_END_DATE` INTEGER, `NEWS_PUB_DATE` INTEGER, `FK_ITEM_TYPE` INTEGER NOT NULL, `DAYS_COUNT` INTEGER NOT NULL, `HIDE_BUTTON` INTEGER NOT NULL, `P_EXTERNAL_URL_KEY` INTEGER NOT NULL, `P_LIST_TEMPLATE_ID` TEXT, `P_MP_HINT_KEY` INTEGER NOT NULL, `P_IMAGE_ID` INTEGER NOT NULL, `P_TITLE_KEY` INTEGER NOT NULL, `P_MP_PROMO_TEXT_KEY` INTEGER NOT NULL, `P_ICON_ID` INTEGER NOT NULL, `P_LIST_DESCRIPTION_KEY` INTEGER NOT NULL, `ITEM_CONTENT` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ITEMS_ITEM_ID` ON `ITEMS` (`ITEM_ID`)")
        // No column here, or in any other table, is declared as a foreign key, so SQLite enforces
        // no link between tables. In TREENODES only TREENODE_ID is unique.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TREENODES` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TREENODE_ID` INTEGER NOT NULL, `P_PARENT_ID` INTEGER NOT NULL, `P_ITEM_ID` INTEGER NOT NULL, `PRIORITY` INTEGER NOT NULL, `ROOT_ITEM_ID` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TREENODES_TREENODE_ID` ON `TREENODES` (`TREENODE_ID`)")
        // Room's bookkeeping table sits outside the 19 app tables. It is not in the tracker list,
        // dropAllTables or clearAllTables, so its row survives both a clear and a drop.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE overwrites the single row with this fixed id instead of failing on the
        // primary key. This matters when createAllTables runs after dropAllTables has left the old
        // row in place. The hash written here must equal the first hash passed to
        // RoomOpenDelegate, or the next open sees a mismatch.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '203a1feb600691a56ecbc1597b03002c')")
      }

      // Removes the 19 app tables in the order they were created. SQLite drops a table's indexes
      // along with it, so no separate DROP INDEX is needed. When Room rebuilds the file
      // destructively, it calls this before createAllTables.
      override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `VIEWED_ELEMENTS`")
        connection.execSQL("DROP TABLE IF EXISTS `GEO_MARKERS`")
        connection.execSQL("DROP TABLE IF EXISTS `GEO_MARKER_TYPES`")
        connection.execSQL("DROP TABLE IF EXISTS `COUNTRY`")
        connection.execSQL("DROP TABLE IF EXISTS `LOC_STRINGS`")
        connection.execSQL("DROP TABLE IF EXISTS `USS_CATEGORIES`")
        connection.execSQL("DROP TABLE IF EXISTS `CLIENT_CONFIGURATION`")
        connection.execSQL("DROP TABLE IF EXISTS `LANGUAGES`")
        connection.execSQL("DROP TABLE IF EXISTS `TARGETING_TEMPLATES`")
        connection.execSQL("DROP TABLE IF EXISTS `ROUMING_SERVICE`")
        connection.execSQL("DROP TABLE IF EXISTS `ROUMING_PACKAGE`")
        connection.execSQL("DROP TABLE IF EXISTS `ROUMING_PACKAGE_POSTPAID`")
        connection.execSQL("DROP TABLE IF EXISTS `REGIONS`")
        connection.execSQL("DROP TABLE IF EXISTS `OFFER_STATES`")
        connection.execSQL("DROP TABLE IF EXISTS `OFFERS`")
        connection.execSQL("DROP TABLE IF EXISTS `BANK_CARDS`")
        connection.execSQL("DROP TABLE IF EXISTS `REQUESTS`")
        connection.execSQL("DROP TABLE IF EXISTS `ITEMS`")
        connection.execSQL("DROP TABLE IF EXISTS `TREENODES`")
      }

      // No rows are seeded here, so every app table starts empty after creation.
      override fun onCreate(connection: SQLiteConnection) {
      }

      override fun onOpen(connection: SQLiteConnection) {
        // Sets up the tracker's temporary bookkeeping on this connection. Temporary objects vanish
        // when the connection closes, so this must repeat on every open, not only on creation.
        internalInitInvalidationTracker(connection)
      }

      // Nothing runs here after a migration step.
      override fun onPostMigrate(connection: SQLiteConnection) {
      }

      override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes Room's FTS content-sync triggers before a migration alters tables. This schema
        // declares no FTS tables, as the empty shadow-table map shows.
        dropFtsSyncTriggers(connection)
      }

      // Checks all 19 tables in a fixed order: for each one it builds the expected TableInfo from
      // column, foreign-key and index sets, reads the real one with read(), and compares the two.
      // The first difference ends the check with a false result, and the tables after it are not
      // examined. Room then fails the open with the returned message.
      override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Keyed by column name, so equals() compares columns regardless of declaration order. A
        // key that differs from the real column name shows up as a mismatch.
        val _columnsViewedElements: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, declared type, notNull, primary-key position, default value
        // and origin. Id is NOT NULL with position 1, the first and only primary-key column, while
        // every other column passes 0. The null default matches the CREATE statements, which have
        // no DEFAULT clauses.
        _columnsViewedElements["Id"] = Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsViewedElements["ELEMENT_ID"] = Column("ELEMENT_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsViewedElements["ELEMENT_TYPE"] = Column("ELEMENT_TYPE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        // Left empty for every table, matching CREATE statements that have no REFERENCES clauses.
        // A foreign key added to a CREATE statement would need an entry here too.
        val _foreignKeysViewedElements: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesViewedElements: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index arguments are name, unique flag, column list and sort orders. The two ASC entries
        // line up with ELEMENT_ID and ELEMENT_TYPE in that order, and swapping the columns would
        // no longer match the index SQLite reports.
        _indicesViewedElements.add(TableInfo.Index("index_VIEWED_ELEMENTS_ELEMENT_ID_ELEMENT_TYPE", true, listOf("ELEMENT_ID", "ELEMENT_TYPE"), listOf("ASC", "ASC")))
        val _infoViewedElements: TableInfo = TableInfo("VIEWED_ELEMENTS", _columnsViewedElements, _foreignKeysViewedElements, _indicesViewedElements)
        // read() asks SQLite for the table's current columns, foreign keys and indexes on this
        // connection. If the table is missing, the result has no columns and the comparison fails.
        val _existingViewedElements: TableInfo = read(connection, "VIEWED_ELEMENTS")
        // equals() compares name, columns, foreign keys and indexes, and any mismatch returns at
        // once.
        if (!_infoViewedElements.equals(_existingViewedElements)) {
          // The message gives the table name and, in parentheses, the entity class mapped to it,
          // then prints the Expected and Found TableInfo dumps so the difference can be read
          // directly.
          return ValidationResult(false, "VIEWED_ELEMENTS(com.evsario.data.db.tables.ViewedElement).\n Expected:\n" +
              _infoViewedElements + "\n Found:\n" + _existingViewedElements)
        }
        val _columnsGeoMarkers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGeoMarkers["Id"] = Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsGeoMarkers["PKM_ID"] = Column("PKM_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsGeoMarkers["LONGITUDE"] = Column("LONGITUDE", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsGeoMarkers["LATITUDE"] = Column("LATITUDE", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        // notNull false here pairs with the plain TEXT in the CREATE statement, and changing only
        // one side makes GEO_MARKERS fail validation.
        _columnsGeoMarkers["P_ADDRESS_KEY"] = Column("P_ADDRESS_KEY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsGeoMarkers["EMAIL"] = Column("EMAIL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsGeoMarkers["PHONE_NUMBER"] = Column("PHONE_NUMBER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsGeoMarkers["WEB_SITE"] = Column("WEB_SITE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsGeoMarkers["P_REGION_CODE"] = Column("P_REGION_CODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsGeoMarkers["FK_TYPE_ID"] = Column("FK_TYPE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsGeoMarkers["P_TITLE_KEY"] = Column("P_TITLE_KEY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsGeoMarkers["P_DESCRIPTION_KEY"] = Column("P_DESCRIPTION_KEY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsGeoMarkers["P_WORKTIME_KEY"] = Column("P_WORKTIME_KEY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysGeoMarkers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGeoMarkers: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesGeoMarkers.add(TableInfo.Index("index_GEO_MARKERS_PKM_ID", true, listOf("PKM_ID"), listOf("ASC")))
        val _infoGeoMarkers: TableInfo = TableInfo("GEO_MARKERS", _columnsGeoMarkers, _foreignKeysGeoMarkers, _indicesGeoMarkers)
        val _existingGeoMarkers: TableInfo = read(connection, "GEO_MARKERS")
        if (!_infoGeoMarkers.equals(_existingGeoMarkers)) {
          return ValidationResult(false, "GEO_MARKERS(com.evsario.data.db.tables.GeoMarker).\n Expected:\n" +
              _infoGeoMarkers + "\n Found:\n" + _existingGeoMarkers)
        }
        val _columnsGeoMarkerTypes: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGeoMarkerTypes["Id"] = Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsGeoMarkerTypes["PKM_ID"] = Column("PKM_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsGeoMarkerTypes["P_TITLE_KEY"] = Column("P_TITLE_KEY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsGeoMarkerTypes["P_ICON_ID"] = Column("P_ICON_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysGeoMarkerTypes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGeoMarkerTypes: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesGeoMarkerTypes.add(TableInfo.Index("index_GEO_MARKER_TYPES_PKM_ID", true, listOf("PKM_ID"), listOf("ASC")))
        val _infoGeoMarkerTypes: TableInfo = TableInfo("GEO_MARKER_TYPES", _columnsGeoMarkerTypes, _foreignKeysGeoMarkerTypes, _indicesGeoMarkerTypes)
        val _existingGeoMarkerTypes: TableInfo = read(connection, "GEO_MARKER_TYPES")
        if (!_infoGeoMarkerTypes.equals(_existingGeoMarkerTypes)) {
          return ValidationResult(false, "GEO_MARKER_TYPES(com.evsario.data.db.tables.GeoType).\n Expected:\n" +
              _infoGeoMarkerTypes + "\n Found:\n" + _existingGeoMarkerTypes)
        }
        val _columnsCountry: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCountry["Id"] = Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsCountry["COUNTRY_ID"] = Column("COUNTRY_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsCountry["P_ITEM_ID"] = Column("P_ITEM_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsCountry["P_ZONE_ID"] = Column("P_ZONE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsCountry["MNC"] = Column("MNC", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsCountry["MCC"] = Column("MCC", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysCountry: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCountry: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCountry.add(TableInfo.Index("index_COUNTRY_COUNTRY_ID", true, listOf("COUNTRY_ID"), listOf("ASC")))
        val _infoCountry: TableInfo = TableInfo("COUNTRY", _columnsCountry, _foreignKeysCountry, _indicesCountry)
        val _existingCountry: TableInfo = read(connection, "COUNTRY")
        if (!_infoCountry.equals(_existingCountry)) {
          return ValidationResult(false, "COUNTRY(com.evsario.data.db.tables.Country).\n Expected:\n" +
              _infoCountry + "\n Found:\n" + _existingCountry)
        }
        val _columnsLocStrings: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLocStrings["Id"] = Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLocStrings["KEY_ID"] = Column("KEY_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLocStrings["FK_LANG_ID"] = Column("FK_LANG_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLocStrings["VALUE"] = Column("VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysLocStrings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLocStrings: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesLocStrings.add(TableInfo.Index("index_LOC_STRINGS_KEY_ID_FK_LANG_ID", true, listOf("KEY_ID", "FK_LANG_ID"), listOf("ASC", "ASC")))
        val _infoLocStrings: TableInfo = TableInfo("LOC_STRINGS", _columnsLocStrings, _foreignKeysLocStrings, _indicesLocStrings)
        val _existingLocStrings: TableInfo = read(connection, "LOC_STRINGS")
        if (!_infoLocStrings.equals(_existingLocStrings)) {
          return ValidationResult(false, "LOC_STRINGS(com.evsario.data.db.tables.LocStrings).\n Expected:\n" +
              _infoLocStrings + "\n Found:\n" + _existingLocStrings)
        }
        val _columnsUssCategories: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUssCategories["Id"] = Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsUssCategories["PKM_ID"] = Column("PKM_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsUssCategories["P_TITLE_KEY"] = Column("P_TITLE_KEY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsUssCategories["P_ICON_ID"] = Column("P_ICON_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysUssCategories: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUssCategories: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesUssCategories.add(TableInfo.Index("index_USS_CATEGORIES_PKM_ID", true, listOf("PKM_ID"), listOf("ASC")))
        val _infoUssCategories: TableInfo = TableInfo("USS_CATEGORIES", _columnsUssCategories, _foreignKeysUssCategories, _indicesUssCategories)
        val _existingUssCategories: TableInfo = read(connection, "USS_CATEGORIES")
        if (!_infoUssCategories.equals(_existingUssCategories)) {
          return ValidationResult(false, "USS_CATEGORIES(com.evsario.data.db.tables.UssCategories).\n Expected:\n" +
              _infoUssCategories + "\n Found:\n" + _existingUssCategories)
        }
        val _columnsClientConfiguration: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsClientConfiguration["Id"] = Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        // KEY_ID is the only TEXT column in the whole check passed with notNull true, mirroring
        // the TEXT NOT NULL in its CREATE statement.
        _columnsClientConfiguration["KEY_ID"] = Column("KEY_ID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsClientConfiguration["VALUE"] = Column("VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsClientConfiguration["P_STRING_VALUE_KEY"] = Column("P_STRING_VALUE_KEY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysClientConfiguration: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesClientConfiguration: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesClientConfiguration.add(TableInfo.Index("index_CLIENT_CONFIGURATION_KEY_ID", true, listOf("KEY_ID"), listOf("ASC")))
        val _infoClientConfiguration: TableInfo = TableInfo("CLIENT_CONFIGURATION", _columnsClientConfiguration, _foreignKeysClientConfiguration, _indicesClientConfiguration)
        val _existingClientConfiguration: TableInfo = read(connection, "CLIENT_CONFIGURATION")
        if (!_infoClientConfiguration.equals(_existingClientConfiguration)) {
          return ValidationResult(false, "CLIENT_CONFIGURATION(com.evsario.data.db.tables.ClientConfiguration).\n Expected:\n" +
              _infoClientConfiguration + "\n Found:\n" + _existingClientConfiguration)
        }
        val _columnsLanguages: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLanguages["Id"] = Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanguages["PK_ID"] = Column("PK_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanguages["LANG_CODE"] = Column("LANG_CODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanguages["LANG_TITLE"] = Column("LANG_TITLE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanguages["VISIBLE"] = Column("VISIBLE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanguages["ACTIVE"] = Column("ACTIVE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLanguages["PRIORITY"] = Column("PRIORITY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysLanguages: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLanguages: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesLanguages.add(TableInfo.Index("index_LANGUAGES_PK_ID", true, listOf("PK_ID"), listOf("ASC")))
        val _infoLanguages: TableInfo = TableInfo("LANGUAGES", _columnsLanguages, _foreignKeysLanguages, _indicesLanguages)
        val _existingLanguages: TableInfo = read(connection, "LANGUAGES")
        if (!_infoLanguages.equals(_existingLanguages)) {
          return ValidationResult(false, "LANGUAGES(com.evsario.data.db.tables.Languages).\n Expected:\n" +
              _infoLanguages + "\n Found:\n" + _existingLanguages)
        }
        val _columnsTargetingTemplates: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTargetingTemplates["Id"] = Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsTargetingTemplates["TEMPLATE_ID"] = Column("TEMPLATE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsTargetingTemplates["REGION_LIST"] = Column("REGION_LIST", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsTargetingTemplates["SEGMENT_MASK"] = Column("SEGMENT_MASK", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsTargetingTemplates["SHOW_BY_DEFAULT"] = Column("SHOW_BY_DEFAULT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsTargetingTemplates["SUBSCRIBER_RULES"] = Column("SUBSCRIBER_RULES", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsTargetingTemplates["LANG_LIST"] = Column("LANG_LIST", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsTargetingTemplates["NAME"] = Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysTargetingTemplates: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTargetingTemplates: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTargetingTemplates.add(TableInfo.Index("index_TARGETING_TEMPLATES_TEMPLATE_ID", true, listOf("TEMPLATE_ID"), listOf("ASC")))
        val _infoTargetingTemplates: TableInfo = TableInfo("TARGETING_TEMPLATES", _columnsTargetingTemplates, _foreignKeysTargetingTemplates, _indicesTargetingTemplates)
        val _existingTargetingTemplates: TableInfo = read(connection, "TARGETING_TEMPLATES")
        if (!_infoTargetingTemplates.equals(_existingTargetingTemplates)) {
          return ValidationResult(false, "TARGETING_TEMPLATES(com.evsario.data.db.tables.TargetingTemplates).\n Expected:\n" +
              _infoTargetingTemplates + "\n Found:\n" + _existingTargetingTemplates)
        }
        val _columnsRoamingService: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRoamingService["Id"] = Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRoamingService["SERVICE_ID"] = Column("SERVICE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRoamingService["PLACE_ID"] = Column("PLACE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRoamingService["NAME_KEY"] = Column("NAME_KEY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysRoamingService: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRoamingService: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesRoamingService.add(TableInfo.Index("index_ROUMING_SERVICE_SERVICE_ID", true, listOf("SERVICE_ID"), listOf("ASC")))
        val _infoRoamingService: TableInfo = TableInfo("ROUMING_SERVICE", _columnsRoamingService, _foreignKeysRoamingService, _indicesRoamingService)
        val _existingRoamingService: TableInfo = read(connection, "ROUMING_SERVICE")
        if (!_infoRoamingService.equals(_existingRoamingService)) {
          return ValidationResult(false, "ROUMING_SERVICE(com.evsario.data.db.tables.RoamingService).\n Expected:\n" +
              _infoRoamingService + "\n Found:\n" + _existingRoamingService)
        }
        val _columnsRoamingPackage: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRoamingPackage["Id"] = Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRoamingPackage["PACKAGE_ID"] = Column("PACKAGE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRoamingPackage["P_SERVICE_ID"] = Column("P_SERVICE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRoamingPackage["VALUE"] = Column("VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRoamingPackage["CURRENCY"] = Column("CURRENCY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRoamingPackage["P_ITEM_ID"] = Column("P_ITEM_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRoamingPackage["P_COUNTRY_ZONE_ID"] = Column("P_COUNTRY_ZONE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRoamingPackage["REMOVE"] = Column("REMOVE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysRoamingPackage: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRoamingPackage: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesRoamingPackage.add(TableInfo.Index("index_ROUMING_PACKAGE_PACKAGE_ID", true, listOf("PACKAGE_ID"), listOf("ASC")))
        val _infoRoamingPackage: TableInfo = TableInfo("ROUMING_PACKAGE", _columnsRoamingPackage, _foreignKeysRoamingPackage, _indicesRoamingPackage)
        val _existingRoamingPackage: TableInfo = read(connection, "ROUMING_PACKAGE")
        if (!_infoRoamingPackage.equals(_existingRoamingPackage)) {
          return ValidationResult(false, "ROUMING_PACKAGE(com.evsario.data.db.tables.RoamingPackage).\n Expected:\n" +
              _infoRoamingPackage + "\n Found:\n" + _existingRoamingPackage)
        }
        val _columnsRoamingPackagePostpaid: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRoamingPackagePostpaid["Id"] = Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRoamingPackagePostpaid["PACKAGE_ID"] = Column("PACKAGE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRoamingPackagePostpaid["P_SERVICE_ID"] = Column("P_SERVICE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRoamingPackagePostpaid["VALUE"] = Column("VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRoamingPackagePostpaid["CURRENCY"] = Column("CURRENCY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRoamingPackagePostpaid["P_ITEM_ID"] = Column("P_ITEM_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRoamingPackagePostpaid["P_COUNTRY_ZONE_ID"] = Column("P_COUNTRY_ZONE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRoamingPackagePostpaid["REMOVE"] = Column("REMOVE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysRoamingPackagePostpaid: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRoamingPackagePostpaid: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesRoamingPackagePostpaid.add(TableInfo.Index("index_ROUMING_PACKAGE_POSTPAID_PACKAGE_ID", true, listOf("PACKAGE_ID"), listOf("ASC")))
        val _infoRoamingPackagePostpaid: TableInfo = TableInfo("ROUMING_PACKAGE_POSTPAID", _columnsRoamingPackagePostpaid, _foreignKeysRoamingPackagePostpaid, _indicesRoamingPackagePostpaid)
        val _existingRoamingPackagePostpaid: TableInfo = read(connection, "ROUMING_PACKAGE_POSTPAID")
        if (!_infoRoamingPackagePostpaid.equals(_existingRoamingPackagePostpaid)) {
          return ValidationResult(false, "ROUMING_PACKAGE_POSTPAID(com.evsario.data.db.tables.RoamingPackagePostpaid).\n Expected:\n" +
              _infoRoamingPackagePostpaid + "\n Found:\n" + _existingRoamingPackagePostpaid)
        }
        val _columnsRegions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRegions["Id"] = Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRegions["PK_ID"] = Column("PK_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRegions["REGION_CODE"] = Column("REGION_CODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRegions["PRIORITY"] = Column("PRIORITY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRegions["P_TITLE_KEY"] = Column("P_TITLE_KEY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysRegions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRegions: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesRegions.add(TableInfo.Index("index_REGIONS_PK_ID", true, listOf("PK_ID"), listOf("ASC")))
        val _infoRegions: TableInfo = TableInfo("REGIONS", _columnsRegions, _foreignKeysRegions, _indicesRegions)
        val _existingRegions: TableInfo = read(connection, "REGIONS")
        if (!_infoRegions.equals(_existingRegions)) {
          return ValidationResult(false, "REGIONS(com.evsario.data.db.tables.Regions).\n Expected:\n" +
              _infoRegions + "\n Found:\n" + _existingRegions)
        }
        val _columnsOfferStates: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsOfferStates["Id"] = Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsOfferStates["OFFER_ID"] = Column("OFFER_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsOfferStates["STATE"] = Column("STATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysOfferStates: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOfferStates: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesOfferStates.add(TableInfo.Index("index_OFFER_STATES_OFFER_ID", true, listOf("OFFER_ID"), listOf("ASC")))
        val _infoOfferStates: TableInfo = TableInfo("OFFER_STATES", _columnsOfferStates, _foreignKeysOfferStates, _indicesOfferStates)
        val _existingOfferStates: TableInfo = read(connection, "OFFER_STATES")
        if (!_infoOfferStates.equals(_existingOfferStates)) {
          return ValidationResult(false, "OFFER_STATES(com.evsario.data.db.tables.OfferState).\n Expected:\n" +
              _infoOfferStates + "\n Found:\n" + _existingOfferStates)
        }
        val _columnsOffers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsOffers["Id"] = Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsOffers["OFFER_ID"] = Column("OFFER_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsOffers["TYPE"] = Column("TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsOffers["SELECTION_MODE"] = Column("SELECTION_MODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsOffers["BANNER_URL"] = Column("BANNER_URL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsOffers["BANNER_TEXT"] = Column("BANNER_TEXT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsOffers["CATEGORY_ID"] = Column("CATEGORY_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsOffers["CATEGORY_TEXT"] = Column("CATEGORY_TEXT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsOffers["AMOUNT"] = Column("AMOUNT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsOffers["AMOUNT_TEXT"] = Column("AMOUNT_TEXT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsOffers["PRICE"] = Column("PRICE", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsOffers["PRICE_TEXT"] = Column("PRICE_TEXT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsOffers["SHORT_DESCRIPTION"] = Column("SHORT_DESCRIPTION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsOffers["VALIDITY"] = Column("VALIDITY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsOffers["SELECTION_CODE"] = Column("SELECTION_CODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsOffers["SELECTION_SESSION_INFO"] = Column("SELECTION_SESSION_INFO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsOffers["FILLUP_BALANCE"] = Column("FILLUP_BALANCE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsOffers["FILLUP_BALANCE_LINK"] = Column("FILLUP_BALANCE_LINK", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsOffers["TABLE_SERIALIZED"] = Column("TABLE_SERIALIZED", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsOffers["ICON_ID"] = Column("ICON_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsOffers["VISIBLE_ACCEPT_BUTTON"] = Column("VISIBLE_ACCEPT_BUTTON", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysOffers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOffers: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesOffers.add(TableInfo.Index("index_OFFERS_OFFER_ID", true, listOf("OFFER_ID"), listOf("ASC")))
        val _infoOffers: TableInfo = TableInfo("OFFERS", _columnsOffers, _foreignKeysOffers, _indicesOffers)
        val _existingOffers: TableInfo = read(connection, "OFFERS")
        if (!_infoOffers.equals(_existingOffers)) {
          return ValidationResult(false, "OFFERS(com.evsario.data.db.tables.Offer).\n Expected:\n" +
              _infoOffers + "\n Found:\n" + _existingOffers)
        }
        val _columnsBankCards: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The map key and column name are `_id`, not `Id`, matching the CREATE statement for
        // BANK_CARDS. REQUESTS uses the same spelling.
        _columnsBankCards["_id"] = Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsBankCards["CARD_ID"] = Column("CARD_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsBankCards["CARD_STATUS"] = Column("CARD_STATUS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsBankCards["DATE_CREATED"] = Column("DATE_CREATED", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsBankCards["UPDATED_DATE"] = Column("UPDATED_DATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsBankCards["ATTEMPTS_COUNT"] = Column("ATTEMPTS_COUNT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsBankCards["CARD_NUMBER"] = Column("CARD_NUMBER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsBankCards["CARD_NAME"] = Column("CARD_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsBankCards["CARD_COLOR"] = Column("CARD_COLOR", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsBankCards["BANK_NAME"] = Column("BANK_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsBankCards["EXPIRATION_DATE"] = Column("EXPIRATION_DATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsBankCards["BALANCE"] = Column("BALANCE", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsBankCards["BALANCE_STR"] = Column("BALANCE_STR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsBankCards["COSTS"] = Column("COSTS", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsBankCards["IS_DEFAULT"] = Column("IS_DEFAULT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsBankCards["CARD_TYPE"] = Column("CARD_TYPE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysBankCards: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBankCards: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesBankCards.add(TableInfo.Index("index_BANK_CARDS_CARD_ID", true, listOf("CARD_ID"), listOf("ASC")))
        val _infoBankCards: TableInfo = TableInfo("BANK_CARDS", _columnsBankCards, _foreignKeysBankCards, _indicesBankCards)
        val _existingBankCards: TableInfo = read(connection, "BANK_CARDS")
        if (!_infoBankCards.equals(_existingBankCards)) {
          // The entity class named in this message lives in com.evsario.data.model, not in
          // com.evsario.data.db.tables like most of the others. REQUESTS below does the same.
          return ValidationResult(false, "BANK_CARDS(com.evsario.data.model.BankCard).\n Expected:\n" +
              _infoBankCards + "\n Found:\n" + _existingBankCards)
        }
        val _columnsRequests: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRequests["_id"] = Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRequests["REQUEST_ID"] = Column("REQUEST_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRequests["REQUEST_DATE_TEXT"] = Column("REQUEST_DATE_TEXT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRequests["REQUEST_DATE_TIME_TEXT"] = Column("REQUEST_DATE_TIME_TEXT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRequests["REQUEST_UPDATE_DATE_TEXT"] = Column("REQUEST_UPDATE_DATE_TEXT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRequests["REQUEST_UPDATE_DATE_TIME_TEXT"] = Column("REQUEST_UPDATE_DATE_TIME_TEXT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRequests["REQUEST_STATUS_TEXT"] = Column("REQUEST_STATUS_TEXT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRequests["REQUEST_STATUS"] = Column("REQUEST_STATUS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRequests["ICON"] = Column("ICON", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRequests["REQUEST_TITLE"] = Column("REQUEST_TITLE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRequests["COMMENT"] = Column("COMMENT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRequests["STATE"] = Column("STATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysRequests: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRequests: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesRequests.add(TableInfo.Index("index_REQUESTS_REQUEST_ID", true, listOf("REQUEST_ID"), listOf("ASC")))
        val _infoRequests: TableInfo = TableInfo("REQUESTS", _columnsRequests, _foreignKeysRequests, _indicesRequests)
        val _existingRequests: TableInfo = read(connection, "REQUESTS")
        if (!_infoRequests.equals(_existingRequests)) {
          return ValidationResult(false, "REQUESTS(com.evsario.data.model.Request).\n Expected:\n" +
              _infoRequests + "\n Found:\n" + _existingRequests)
        }
        val _columnsItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsItems["Id"] = Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsItems["ITEM_ID"] = Column("ITEM_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsItems["CARD_SOC_LIST"] = Column("CARD_SOC_LIST", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsItems["P_RECOMMENDED_BLOCK_ID"] = Column("P_RECOMMENDED_BLOCK_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsItems["P_CATEGORY_ID"] = Column("P_CATEGORY_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsItems["P_PARENT_ID"] = Column("P_PARENT_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsItems["REF_COUNT"] = Column("REF_COUNT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsItems["P_TARGETING_TMPL_ID"] = Column("P_TARGETING_TMPL_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsItems["NEWS_END_DATE"] = Column("NEWS_END_DATE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsItems["NEWS_PUB_DATE"] = Column("NEWS_PUB_DATE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsItems["FK_ITEM_TYPE"] = Column("FK_ITEM_TYPE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsItems["DAYS_COUNT"] = Column("DAYS_COUNT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsItems["HIDE_BUTTON"] = Column("HIDE_BUTTON", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsItems["P_EXTERNAL_URL_KEY"] = Column("P_EXTERNAL_URL_KEY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsItems["P_LIST_TEMPLATE_ID"] = Column("P_LIST_TEMPLATE_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsItems["P_MP_HINT_KEY"] = Column("P_MP_HINT_KEY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsItems["P_IMAGE_ID"] = Column("P_IMAGE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsItems["P_TITLE_KEY"] = Column("P_TITLE_KEY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsItems["P_MP_PROMO_TEXT_KEY"] = Column("P_MP_PROMO_TEXT_KEY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsItems["P_ICON_ID"] = Column("P_ICON_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsItems["P_LIST_DESCRIPTION_KEY"] = Column("P_LIST_DESCRIPTION_KEY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsItems["ITEM_CONTENT"] = Column("ITEM_CONTENT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesItems: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesItems.add(TableInfo.Index("index_ITEMS_ITEM_ID", true, listOf("ITEM_ID"), listOf("ASC")))
        val _infoItems: TableInfo = TableInfo("ITEMS", _columnsItems, _foreignKeysItems, _indicesItems)
        val _existingItems: TableInfo = read(connection, "ITEMS")
        if (!_infoItems.equals(_existingItems)) {
          return ValidationResult(false, "ITEMS(com.evsario.data.db.tables.Items).\n Expected:\n" +
              _infoItems + "\n Found:\n" + _existingItems)
        }
        val _columnsTreenodes: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTreenodes["Id"] = Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsTreenodes["TREENODE_ID"] = Column("TREENODE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsTreenodes["P_PARENT_ID"] = Column("P_PARENT_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsTreenodes["P_ITEM_ID"] = Column("P_ITEM_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsTreenodes["PRIORITY"] = Column("PRIORITY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsTreenodes["ROOT_ITEM_ID"] = Column("ROOT_ITEM_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysTreenodes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTreenodes: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTreenodes.add(TableInfo.Index("index_TREENODES_TREENODE_ID", true, listOf("TREENODE_ID"), listOf("ASC")))
        val _infoTreenodes: TableInfo = TableInfo("TREENODES", _columnsTreenodes, _foreignKeysTreenodes, _indicesTreenodes)
        val _existingTreenodes: TableInfo = read(connection, "TREENODES")
        if (!_infoTreenodes.equals(_existingTreenodes)) {
          return ValidationResult(false, "TREENODES(com.evsario.data.db.tables.Treenodes).\n Expected:\n" +
              _infoTreenodes + "\n Found:\n" + _existingTreenodes)
        }
        // Reached only when all 19 tables matched, and success carries a null message.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Deletes every row of the 19 app tables but keeps the tables, their indexes and
   * room_master_table, so the schema and identity hash survive. AUTOINCREMENT counters live in
   * sqlite_sequence, which is not listed, so ids continue after the largest ever issued. For
   * example, if BANK_CARDS reached _id 7, the next card after clearing gets 8.
   */
  public override fun clearAllTables() {
    // false tells Room the schema has no foreign keys, so rows can be deleted in any table order
    // without suspending foreign-key checks. This agrees with the empty foreign-key sets checked
    // in onValidateSchema.
    super.performClear(false, "VIEWED_ELEMENTS", "GEO_MARKERS", "GEO_MARKER_TYPES", "COUNTRY",
        "LOC_STRINGS", "USS_CATEGORIES", "CLIENT_CONFIGURATION", "LANGUAGES",
        "TARGETING_TEMPLATES", "ROUMING_SERVICE", "ROUMING_PACKAGE", "ROUMING_PACKAGE_POSTPAID",
        "REGIONS", "OFFER_STATES", "OFFERS", "BANK_CARDS", "REQUESTS", "ITEMS", "TREENODES")
  }

  /**
   * Empty because createAutoMigrations declares no automatic migrations, so no spec class has to
   * be supplied when the database is built.
   */
  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  /**
   * Maps each DAO interface to the converter classes its implementation reports. Room checks these
   * against the converters supplied to its builder, so a DAO that needs a provided converter fails
   * when the database is built if that converter is missing.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Keys are the interfaces, not the _Impl classes, while the values come from the _Impl
    // companions. Each of the 19 holders has a matching entry here.
    _typeConvertersMap[ViewedElementDao::class] = ViewedElementDao_Impl.getRequiredConverters()
    _typeConvertersMap[GeoTypeDao::class] = GeoTypeDao_Impl.getRequiredConverters()
    _typeConvertersMap[GeoMarkerDao::class] = GeoMarkerDao_Impl.getRequiredConverters()
    _typeConvertersMap[CountryDao::class] = CountryDao_Impl.getRequiredConverters()
    _typeConvertersMap[LocStringsSource::class] = LocStringsSource_Impl.getRequiredConverters()
    _typeConvertersMap[UssCategoriesDao::class] = UssCategoriesDao_Impl.getRequiredConverters()
    _typeConvertersMap[ClientConfigStore::class] = ClientConfigStore_Impl.getRequiredConverters()
    _typeConvertersMap[LanguagesDao::class] = LanguagesDao_Impl.getRequiredConverters()
    _typeConvertersMap[TargetingTemplatesDao::class] = TargetingTemplatesDao_Impl.getRequiredConverters()
    _typeConvertersMap[RoamingServiceDao::class] = RoamingServiceDao_Impl.getRequiredConverters()
    _typeConvertersMap[RoamingPackageDao::class] = RoamingPackageDao_Impl.getRequiredConverters()
    _typeConvertersMap[ExtraMarkerDao::class] = ExtraMarkerDao_Impl.getRequiredConverters()
    _typeConvertersMap[RegionsDao::class] = RegionsDao_Impl.getRequiredConverters()
    _typeConvertersMap[OfferStatesDao::class] = OfferStatesDao_Impl.getRequiredConverters()
    _typeConvertersMap[OffersDao::class] = OffersDao_Impl.getRequiredConverters()
    _typeConvertersMap[BankCardsDao::class] = BankCardsDao_Impl.getRequiredConverters()
    _typeConvertersMap[RequestsDao::class] = RequestsDao_Impl.getRequiredConverters()
    _typeConvertersMap[ItemsDao::class] = ItemsDao_Impl.getRequiredConverters()
    _typeConvertersMap[TreenodeDao::class] = TreenodeDao_Impl.getRequiredConverters()
    return _typeConvertersMap
  }

  /**
   * Reading value builds the DAO on the first call and returns the stored instance afterwards, so
   * callers can call this freely without creating new objects.
   */
  public override fun viewedElementDao(): ViewedElementDao = viewedElementDaoHolder.value

  public override fun geoTypeDao(): GeoTypeDao = geoTypeDaoHolder.value

  public override fun geoMarkerDao(): GeoMarkerDao = geoMarkerDaoHolder.value

  public override fun countryDao(): CountryDao = countryDaoHolder.value

  /**
   * Returns the LocStringsSource held in locStringsSourceHolder.
   */
  public override fun locStringsSource(): LocStringsSource = locStringsSourceHolder.value

  public override fun ussCategoriesDao(): UssCategoriesDao = ussCategoriesDaoHolder.value

  public override fun clientConfigStore(): ClientConfigStore = clientConfigStoreHolder.value

  public override fun languagesDao(): LanguagesDao = languagesDaoHolder.value

  public override fun targetingTemplatesDao(): TargetingTemplatesDao = targetingTemplatesDaoHolder.value

  public override fun roamingServiceDao(): RoamingServiceDao = roamingServiceDaoHolder.value

  public override fun roamingPackageDao(): RoamingPackageDao = roamingPackageDaoHolder.value

  /**
   * Returns the RegionsDao held in regionsDaoHolder.
   */
  public override fun regionsCacheDao(): RegionsDao = regionsDaoHolder.value

  /**
   * Uses the same pattern as the accessors above: the first call constructs ItemsDao_Impl with
   * this database, and later calls return that instance.
   */
  public override fun itemsDao(): ItemsDao = itemsDaoHolder.value

  /**
   * Returns the TreenodeDao held in treenodeDaoHolder; itemsDao() uses itemsDaoHolder.
   */
  public override fun treenodeDao(): TreenodeDao = treenodeDaoHolder.value
}
