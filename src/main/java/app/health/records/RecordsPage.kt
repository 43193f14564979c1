/*
 * Pairs a list of Health Connect records with a nullable token string.
 */
package app.health.records

import androidx.health.connect.client.records.Record

class RecordsPage(val records: List<Record>, val token: String?)
