/*
 * Wraps a SQL string and optional positional arguments for a SupportProgram. bind hands the
 * arguments to ArgBinder, which chooses a bind call for each value by its runtime type.
 */
package app.sqlite2

class SqlQuery(
    private val sql: String,
    private val args: Array<Any?>?
) : SupportQuery {

    constructor(sql: String) : this(sql, null)

    /**
     * A null argument array counts as zero arguments, and bindAll then binds nothing.
     */
    override fun getArgCount(): Int = args?.size ?: 0

    override fun getSql(): String = sql

    override fun bind(statement: SupportProgram) {
        ArgBinder.bindAll(statement, args)
    }

    companion object ArgBinder {

        fun bindAll(statement: SupportProgram, args: Array<Any?>?) {
            // Bind indices start at 1.
            args?.forEachIndexed { index, arg ->
                bindArg(statement, index + 1, arg)
            }
        }

        private fun bindArg(statement: SupportProgram, index: Int, arg: Any?) {
            // Float widens to double, Int, Short and Byte widen to long, and Boolean becomes 1 or
            // 0. For example, arguments (true, 2.5f) bind long 1 at index 1 and double 2.5 at
            // index 2. Any other type throws IllegalArgumentException.
            when (arg) {
                null -> statement.bindNull(index)
                is ByteArray -> statement.bindBlob(index, arg)
                is Float -> statement.bindDouble(index, arg.toDouble())
                is Double -> statement.bindDouble(index, arg)
                is Long -> statement.bindLong(index, arg)
                is Int -> statement.bindLong(index, arg.toLong())
                is Short -> statement.bindLong(index, arg.toLong())
                is Byte -> statement.bindLong(index, arg.toLong())
                is String -> statement.bindString(index, arg)
                is Boolean -> statement.bindLong(index, if (arg) 1L else 0L)
                else -> throw IllegalArgumentException("Cannot bind $arg at index $index Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
            }
        }
    }
}
