/*
 * Left, center or right placement for SubmitButtonStyle, matched by Gson to codes "1", "2" and
 * "3".
 */
package com.evsario.smartsurvey.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

enum class SubmitButtonPosition: Serializable {
    @SerializedName("1") LEFT,
    @SerializedName("2") CENTER,
    @SerializedName("3") RIGHT
}
