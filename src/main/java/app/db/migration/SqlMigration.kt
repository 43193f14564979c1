package app.db.migration

import androidx.sqlite.driver.a_2
import app.sqlite.DbConnection
import app.sqlite2.SupportDatabase

/**
 * A migration between the database schema versions [startVersion] and [endVersion].
 */
abstract class SqlMigration
/**
 * Creates a new migration between two version numbers.
 *
 * @param startVersion The lower bound of available database schema versions.
 * @param endVersion   The upper bound of available database schema versions.
 */  (
        /**
         * The lower bound of available database versions.
         */
        @JvmField val startVersion: Int,
        /**
         * The upper bound of available database versions.
         */
        @JvmField val endVersion: Int
) {

    // The default handles only a_2 connections. Any other connection type throws unless a subclass
    // overrides this method.
    open fun migrate(connection: DbConnection) {
        if (connection !is a_2) {
            throw NotImplementedError("Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function.")
        }
        migrate(connection.d())
    }

    // This default always throws, so a subclass must override whichever migrate overload its
    // connection path reaches.
    open fun migrate(db: SupportDatabase) {
        throw NotImplementedError("Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function.")
    }
}
