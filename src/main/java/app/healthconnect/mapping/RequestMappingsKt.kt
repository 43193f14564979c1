/*
 * Converts request objects of the app's health API into Android Health Connect platform requests.
 * Time ranges become local or instant filters depending on hasDateTime. Data origins are mapped
 * one by one, and metrics become platform aggregation types through toAggregationType. Read
 * requests also carry a page token, sort order and page size.
 */
package app.healthconnect.mapping

import android.health.connect.AggregateRecordsRequest
import android.health.connect.LocalTimeRangeFilter
import android.health.connect.ReadRecordsRequestUsingFilters
import android.health.connect.TimeInstantRangeFilter
import android.health.connect.TimeRangeFilter
import android.health.connect.datatypes.AggregationType
import android.health.connect.datatypes.Record
import androidx.health.connect.client.aggregate.a_2
import androidx.health.connect.client.impl.platform.aggregate.M0_2
import androidx.health.connect.client.impl.platform.aggregate.b_2
import app.health.convert.CoroutineTimer
import app.health.convert.RecordClassMapper
import app.health.request.AggregationRequest
import app.health.request.GroupedAggregationRequest
import app.health.request.RecordReadRequest
import app.time.range.TimeRange

/** Converts API type to platform type. */
@Suppress("UNCHECKED_CAST")
fun a_2.toAggregationType(): AggregationType<Any> {
  // Tries twelve lookup tables in a fixed order and takes the first hit. A metric absent from all
  // of them throws IllegalArgumentException. The result is cast unchecked to AggregationType<Any>.
  return (M0_2.a()[this]
    ?: M0_2.b()[this]
    ?: M0_2.c()[this]
    ?: M0_2.d()[this]
    ?: M0_2.f()[this]
    ?: M0_2.g()[this]
    ?: M0_2.e()[this]
    ?: M0_2.h()[this]
    ?: M0_2.i()[this]
    ?: M0_2.j()[this]
    ?: M0_2.k()[this]
    ?: M0_2.l()[this]
    ?: throw IllegalArgumentException("Unsupported aggregation type ${e()}")) as AggregationType<Any>
}

fun TimeRange.toLocalTimeRangeFilter(): LocalTimeRangeFilter {
  // Uses the local date-time fields, so the platform filters by wall-clock time without a zone.
  return LocalTimeRangeFilter.Builder().setStartTime(startDateTime).setEndTime(endDateTime).build()
}

/** Converts API time range filters to platform time range filters. */
fun TimeRange.toTimeRangeFilter(): TimeRangeFilter {
  return if (hasDateTime) {
    toLocalTimeRangeFilter()
  } else {
    // Otherwise the instant fields startTime and endTime bound the filter.
    TimeInstantRangeFilter.Builder().setStartTime(startTime).setEndTime(endTime).build()
  }
}

fun AggregationRequest.toAggregateRecordsRequest(): AggregateRecordsRequest<Any> {
  // The filter is picked by hasDateTime, as in the grouped variant below.
  val builder = AggregateRecordsRequest.Builder<Any>(timeRange.toTimeRangeFilter())
  for (dataOrigin in dataOrigins) {
    builder.addDataOriginsFilter(CoroutineTimer.toPlatformDataOrigin(dataOrigin))
  }
  // Metrics for which b_2.a returns false are dropped silently, so they never reach the throwing
  // lookup in toAggregationType.
  metrics
    .filter { b_2.a(it) }
    .forEach { builder.addAggregationType(it.toAggregationType()) }
  return builder.build()
}

fun GroupedAggregationRequest.toGroupedAggregateRecordsRequest(): AggregateRecordsRequest<Any> {
  // Builds the platform request the same way as toAggregateRecordsRequest, from this request's
  // time range, origins and metrics.
  val builder = AggregateRecordsRequest.Builder<Any>(timeRange.toTimeRangeFilter())
  for (dataOrigin in dataOrigins) {
    builder.addDataOriginsFilter(CoroutineTimer.toPlatformDataOrigin(dataOrigin))
  }
  metrics
    .filter { b_2.a(it) }
    .forEach { builder.addAggregationType(it.toAggregationType()) }
  return builder.build()
}

fun RecordReadRequest.toReadRecordsRequest(): ReadRecordsRequestUsingFilters<out Record> {
  return ReadRecordsRequestUsingFilters.Builder(RecordClassMapper.toPlatformRecordClass(recordType))
    .setTimeRangeFilter(timeRangeFilter.toTimeRangeFilter())
    .apply {
      for (dataOrigin in dataOriginsFilter) {
        addDataOrigins(CoroutineTimer.toPlatformDataOrigin(dataOrigin))
      }
    }
    .apply {
      // A present token is converted with toLong before it reaches the builder.
      if (pageToken != null) {
        setPageToken(checkNotNull(pageToken).toLong())
      }
    }
    .apply {
      // Sort order is set only for a first page. A continued page is described by its token alone.
      if (pageToken == null) {
        setAscending(ascending)
      }
    }
    .setPageSize(pageSize)
    .build()
}
