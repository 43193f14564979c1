@file:JvmName("MsisdnUtils")

package evsario.com.odp_utils

/** The subscriber number (last nine digits) of an account name, as AccountData.msisdn holds it. */
fun String.normalizeMsisdn(): String = ParseUtils.normalizePhone(this)
