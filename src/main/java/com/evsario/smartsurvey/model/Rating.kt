/*
 * Display settings for a rating: icon ids, optional left and right hints, colors as strings, and
 * the rating type.
 */
package com.evsario.smartsurvey.model

import java.io.Serializable

data class Rating(val icondId: Long,
                  val iconIdAlternative: Long,
                  val type: RatingType,
                  val hintLeft: String?,
                  val hintRight: String?,
                  val backgroundColor: String,
                  val foreColor: String,
                  val thumbColor: String): Serializable {
    /**
     * True only for PROGRESS, so ICONS reads false.
     */
    val isProgress: Boolean get() = type == RatingType.PROGRESS
}
