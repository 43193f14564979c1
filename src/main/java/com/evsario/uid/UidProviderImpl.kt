package com.evsario.uid

import android.content.Context
import java.util.UUID

/**
 * Each call makes a new random id; the caller stores it (as the refresh token) if it keeps it.
 */
class UidProviderImpl(context: Context) : UidProvider {
  override suspend fun create(): String = UUID.randomUUID().toString()
}
