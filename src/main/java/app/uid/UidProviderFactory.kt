/*
 * Creates a new UidProvider implementation bound to the given context on each call.
 */
package app.uid

import android.content.Context
import com.evsario.uid.UidProvider
import com.evsario.uid.UidProviderImpl

class UidProviderFactory {

  fun createUidProvider(context: Context): UidProvider = UidProviderImpl(context)
}
