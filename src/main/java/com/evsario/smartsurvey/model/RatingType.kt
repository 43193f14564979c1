package com.evsario.smartsurvey.model

import java.io.Serializable

import serialization.ApiValue

/**
 * The codes are 0 and 1; Rating.isProgress tests only for PROGRESS.
 */
enum class RatingType: Serializable {
    @ApiValue("0") PROGRESS,
    @ApiValue("1") ICONS
}
