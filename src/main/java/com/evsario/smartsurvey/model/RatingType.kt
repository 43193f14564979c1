/*
 * Two rating looks, matched by Gson to codes "0" and "1".
 */
package com.evsario.smartsurvey.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

enum class RatingType: Serializable {
    @SerializedName("0") PROGRESS,
    @SerializedName("1") ICONS
}
