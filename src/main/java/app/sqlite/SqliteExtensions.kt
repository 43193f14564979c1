package app.sqlite

import android.database.SQLException

/**
 * Prepares a statement for [sql], calls [Statement.step] on it and closes it before returning.
 */
fun DbConnection.execute(sql: String) {
    // use closes the statement even if step throws. step runs exactly once and its result is
    // discarded.
    prepare(sql).use { statement ->
        statement.step()
    }
}

/**
 * Throws an [SQLException] with the error [code] and, if present, the [message].
 */
fun throwSqlError(code: Int, message: String?): Nothing {
    // Code 42 with message "busy" gives "Error code: 42, message: busy"; with a null message the
    // text is only "Error code: 42".
    val builder = StringBuilder()
    builder.append("Error code: $code")
    if (message != null) {
        builder.append(", message: $message")
    }
    throw SQLException(builder.toString())
}
