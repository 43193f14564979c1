/*
 * Builds the AppLogger the app uses: a FileAppLogger made from the given Context.
 */
package app.di.logs

import android.content.Context
import com.evsario.app_logs.AppLogger
import com.evsario.app_logs.FileAppLogger

class AppLogsProvider {
	fun createLogger(context: Context): AppLogger = FileAppLogger(context)
}
