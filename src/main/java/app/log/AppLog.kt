/*
 * Provides a static logging facade whose companion object fans every call out to each tree in a
 * volatile snapshot array, read without locking. Trees extend LogTree, which takes an optional
 * per-thread tag, drops calls that have nothing to log, formats the message, appends any stack
 * trace and hands the result to the subclass's write. A tag set by tagAll applies only to the next
 * log call made on that thread, since each tree clears it when read.
 */
package app.log

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

class AppLog private constructor() { //Disabling instantiation by making constructor private

  /**
   * Throws even if the private constructor is reached, for example by reflection, so no instance
   * can exist.
   */
  init {
    throw AssertionError()
  }

  companion object LogForest : LogTree() {
    private val trees = ArrayList<LogTree>()

    @Volatile
    private var treeSnapshot: Array<LogTree> = emptyArray()

    @JvmStatic
    override fun debug(message: String?, vararg args: Any) {
        for (tree in treeSnapshot) {
          tree.debug(message, *args)
        }
    }

    @JvmStatic
    override fun info(message: String?, vararg args: Any) {
        for (tree in treeSnapshot) {
          tree.info(message, *args)
        }
    }

    @JvmStatic
    override fun error(message: String?, vararg args: Any) {
        for (tree in treeSnapshot) {
          tree.error(message, *args)
        }
    }

    @JvmStatic
    override fun errorThrowable(e: Throwable?) {
        for (tree in treeSnapshot) {
          tree.errorThrowable(e)
        }
    }

    override fun errorWithThrowable(e: Throwable?, message: String?, vararg args: Any?) {
        for (tree in treeSnapshot) {
          tree.errorWithThrowable(e, message, *args)
      }
    }

    override fun warn(message: String?, vararg args: Any) {
        for (tree in treeSnapshot) {
          tree.warn(message, *args)
        }
    }

    /**
     * Not reached through the facade, since every logging method above delegates to the trees
     * instead of calling logInternal.
     */
    override fun write(priority: Int, tag: String?, message: String, t: Throwable?) {
      throw AssertionError()
    }

      /**
       * Returns the facade so a call can be chained, as in tagAll("Net").debug(...).
       */
      @JvmStatic
      fun tagAll(tag: String): LogTree {
          for (tree in treeSnapshot) {
            tree.tagStorage.set(tag)
          }
          return this
      }
  }

  abstract class LogTree {
    val tagStorage: ThreadLocal<String> = ThreadLocal<String>()

    private fun stackTraceToString(e: Throwable): String {

    val writer = StringWriter(256)
    val printWriter = PrintWriter(writer, false)
    e.printStackTrace(printWriter)
    printWriter.flush()

    return writer.toString()
  }

  open fun takeTag(): String? {
    val tag = tagStorage.get()
    if (tag != null) {
      tagStorage.remove()
    }
    return tag
  }

  /**
   * Log a debug message with optional format args.
   */
  open fun debug(message: String?, vararg args: Any) {
      logInternal(Log.DEBUG, null, message, *args)
  }

  /**
   * Log an info message with optional format args.
   */
  open fun info(message: String?, vararg args: Any) {
      logInternal(Log.INFO, null, message, *args)
  }

  open fun warn(message: String?, vararg args: Any) {
      logInternal(Log.WARN, null, message, *args)
  }

  /**
   * Log an error message with optional format args.
   */
  open fun error(message: String?, vararg args: Any) {
      logInternal(Log.ERROR, null, message, *args)
  }

  open fun errorThrowable(e: Throwable?) {
    logInternal(Log.ERROR, e, null)
  }

  open fun errorWithThrowable(e: Throwable?, message: String?, vararg args: Any?) {
    logInternal(Log.ERROR, e, message, *args)
  }

  private fun logInternal(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
    // The tag is taken before the filter, so it is consumed even when the message is dropped.
    val tag: String? = takeTag()

    if (!isLoggable(tag, priority)) {
      return
    }

    // For example, message "id=%d" with args [5] becomes "id=5"; a null message with a throwable
    // gives just the stack trace; both null logs nothing.
    var pureMessage: String
    if (message != null && message.isNotEmpty()) {
      // Without args the message is used verbatim, so a literal % in it is not treated as a format
      // specifier.
      pureMessage = if (args.isNotEmpty()) {
        formatMessage(message, args)
      } else message

      if (t != null) {
        pureMessage += "\n" + stackTraceToString(t)
      }
    } else {
      if (t == null) return
      pureMessage = stackTraceToString(t)
    }

    write(priority, tag, pureMessage, t)
  }

    /**
     * Return whether a message at `priority` or `tag` should be logged.
     */
    protected open fun isLoggable(tag: String?, priority: Int): Boolean {
      return isLoggableLevel(priority)
    }

    protected open fun isLoggableLevel(priority: Int): Boolean {
      return true
    }

    protected abstract fun write(priority: Int, tag: String?, message: String, t: Throwable?)

    protected open fun formatMessage(message: String, args: Array<out Any?>): String {
      return String.format(message, *args)
    }
  }
}
