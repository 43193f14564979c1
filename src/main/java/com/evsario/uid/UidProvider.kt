/*
 * Declares a suspending source of string ids; each implementation chooses how an id is made.
 */
package com.evsario.uid

interface UidProvider {
  suspend fun create(): String
}
