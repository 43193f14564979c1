/*
 * Calls onPostMigrate only for a_2 connections, passing connection.d(); any other connection does
 * nothing.
 */
package app.db.migration

import androidx.sqlite.driver.a_2
import app.sqlite.DbConnection

object MigrationUtil {
    @JvmStatic
    fun migrate(callback: MigrationCallback, connection: DbConnection) {
        if (connection is a_2) {
            callback.onPostMigrate(connection.d())
        }
    }
}
