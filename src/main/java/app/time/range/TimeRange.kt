package app.time.range

import java.time.Instant
import java.time.LocalDateTime

/**
 * TimeRange contains a hold start time and end time
 * It could be different between a local date time o in a specific instant
 */
class TimeRange internal constructor(
    val startTime: Instant? = null,
    val endTime: Instant? = null,
    val startDateTime: LocalDateTime? = null,
    val endDateTime: LocalDateTime? = null
) {

    /**
     * Function to know if the time range has the start or end time in date time
     *
     * @return TRUE if the time range has a start or an end date time or FALSE if not
     */
    fun hasDateTime() = startDateTime != null || endDateTime != null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeRange) return false
        // All four fields must match, so an instant range never equals a date-time range covering
        // the same moment.
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (startDateTime != other.startDateTime) return false
        if (endDateTime != other.endDateTime) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute zero; the factor 31 keeps field order significant.
        var result = startTime?.hashCode() ?: 0
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (startDateTime?.hashCode() ?: 0)
        result = 31 * result + (endDateTime?.hashCode() ?: 0)
        return result
    }

    /**
     * Each factory fills one pair of fields and leaves the other null, so hasDateTime() is false
     * for instant ranges.
     */
    companion object {
        /**
         * Create a time range using [Instant] of start and end
         *
         * @param startTime Instant of start time
         * @param endTime Instant of end time
         */
        fun ofInstants(startTime: Instant, endTime: Instant): TimeRange {
            // Strict check: equal start and end throw IllegalArgumentException.
            require(startTime.isBefore(endTime)) { "end time needs be after start time" }

            return TimeRange(startTime = startTime, endTime = endTime)
        }

        /**
         * Create a time range using [LocalDateTime] of start and end
         *
         * @param startTime LocalDateTime of start time
         * @param endTime LocalDateTime of end time
         */
        fun ofLocalDateTimes(startTime: LocalDateTime, endTime: LocalDateTime): TimeRange {
            // Same rule as ofInstants: zero-length ranges are rejected.
            require(startTime.isBefore(endTime)) { "end time needs be after start time" }
            return TimeRange(startDateTime = startTime, endDateTime = endTime)
        }
    }
}
