/*
 * Stores and fetches ClientConfiguration rows in the CLIENT_CONFIGURATION table through Room,
 * keyed for lookup and removal by KEY_ID text. Saves use one insert adapter built in init. Reads
 * and deletes prepare raw SQL on a connection from performBlocking and close it in finally. Writes
 * run writable inside a transaction, and the lookup runs read-only outside one.
 */
package com.evsario.data.db.dao

import kotlin.reflect.KClass
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.evsario.data.db.tables.ClientConfiguration

public class ClientConfigStore_Impl(
    private val __db: RoomDatabase,
) : ClientConfigStore {
  /**
   * Built once in init and reused by every insertConfiguration call, pairing the upsert SQL with
   * the binding of entity fields to positions 1 to 4.
   */
  private val __insertAdapterOfClientConfiguration: EntityInsertAdapter<ClientConfiguration>

  init {
    this.__insertAdapterOfClientConfiguration = object : EntityInsertAdapter<ClientConfiguration>() {
      // nullif turns an Id of 0 into NULL so SQLite assigns a new rowid: saving id 0 adds a row,
      // while saving id 7 replaces row 7 if it exists.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `CLIENT_CONFIGURATION` (`Id`,`KEY_ID`,`VALUE`,`P_STRING_VALUE_KEY`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ClientConfiguration) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.keyId)
        val _tmpValue: String? = entity.value
        // VALUE is nullable, so a null value is bound as SQL NULL instead of text.
        if (_tmpValue == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpValue)
        }
        statement.bindLong(4, entity.pStringValueKey)
      }
    }
  }

  /**
   * Returns the rowid written, which for an id of 0 is the newly assigned one.
   */
  public override fun insertConfiguration(clientConfiguration: ClientConfiguration): Long =
      performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfClientConfiguration.insertAndReturnId(_connection, clientConfiguration)
      }

  public override fun loadConfiguration(keyId: String): ClientConfiguration? {
    val _sql: String = "SELECT * FROM CLIENT_CONFIGURATION WHERE KEY_ID = ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, keyId)
        // Column positions are looked up by name, so SELECT * order does not matter; a missing
        // column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "Id")
        val _columnIndexOfKeyId: Int = getColumnIndexOrThrow(_stmt, "KEY_ID")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "VALUE")
        val _columnIndexOfPStringValueKey: Int = getColumnIndexOrThrow(_stmt, "P_STRING_VALUE_KEY")
        val _result: ClientConfiguration?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpKeyId: String
          _tmpKeyId = _stmt.getText(_columnIndexOfKeyId)
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpPStringValueKey: Long
          _tmpPStringValueKey = _stmt.getLong(_columnIndexOfPStringValueKey)
          _result = ClientConfiguration(_tmpId, _tmpKeyId, _tmpValue, _tmpPStringValueKey)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteByKey(keyId: String) {
    val _sql: String = "DELETE FROM CLIENT_CONFIGURATION WHERE KEY_ID = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, keyId)
        // Removes every row with this KEY_ID; an unknown key changes nothing.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No converters are listed because every column maps directly to Long or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
