/*
 * Logo placements. Gson maps the JSON strings "1", "2" and "3" to left, center and right.
 */
package com.evsario.smartsurvey.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

enum class LogoPosition : Serializable {
    @SerializedName("1")
    TOP_LEFT,

    @SerializedName("2")
    TOP_CENTER,

    @SerializedName("3")
    TOP_RIGHT,
}
