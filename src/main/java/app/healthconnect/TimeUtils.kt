package app.healthconnect

import androidx.health.connect.client.impl.platform.aggregate.U0_2
import androidx.health.connect.client.impl.platform.aggregate.V0_2
import androidx.health.connect.client.impl.platform.aggregate.b1_2
import androidx.health.connect.client.records.E_2
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * A null offset falls back to the system zone, where a time in a daylight-saving gap is shifted
 * forward and an overlap takes the earlier offset.
 */
fun LocalDateTime.toInstantAt(offset: ZoneOffset?): Instant =
    atZone(offset ?: ZoneId.systemDefault()).toInstant()

/**
 * A null zone likewise falls back to the system default.
 */
fun Instant.toLocalDateTime(id: ZoneId?): LocalDateTime =
    LocalDateTime.ofInstant(this, id ?: ZoneId.systemDefault())

/** The elapsed time between this [Instant] and [other]. */
fun Instant.durationBetween(other: Instant): Duration = Duration.between(other, this)

/** True if this [Instant] falls within [timeRange], using [offset] when the range is given in local date-times. */
fun Instant.isInTimeRange(timeRange: b1_2, offset: ZoneOffset?): Boolean =
    when (timeRange) {
        is U0_2 -> !isBefore(timeRange.b()) && isBefore(timeRange.a())
        is V0_2 ->
            !isBefore(timeRange.b().toInstantAt(offset)) && isBefore(timeRange.a().toInstantAt(offset))
    }

/** The elapsed time from this [E_2]'s [E_2.b] instant to its [E_2.e] instant. */
val E_2.duration: Duration
    get() = e().durationBetween(b())

/** The ratio of this Duration to [divisor]. */
fun Duration.divide(divisor: Duration): Double = toMillis().toDouble() / divisor.toMillis()
