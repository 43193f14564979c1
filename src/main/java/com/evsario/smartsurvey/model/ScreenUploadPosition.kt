/*
 * Left, center or right placement used by ScreenUploadStyle, matched by Gson to codes "1", "2" and
 * "3".
 */
package com.evsario.smartsurvey.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

enum class ScreenUploadPosition: Serializable {
    @SerializedName("1") LEFT,
    @SerializedName("2") CENTER,
    @SerializedName("3") RIGHT
}
