package app.health.records

import androidx.health.connect.client.records.T_2

/**
 * One page of records; token may be null.
 */
class RecordsPage(val records: List<T_2>, val token: String?)
