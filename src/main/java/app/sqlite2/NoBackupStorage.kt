package app.sqlite2

import android.content.Context
import java.io.File

/**
 * Holds no state. Each call asks the given context for the directory.
 */
object NoBackupStorage {

    /**
     * Returns the application's "no backup" files directory, as given by
     * [Context.getNoBackupFilesDir].
     */
    @JvmStatic
    fun getNoBackupDir(context: Context): File = context.noBackupFilesDir
}
