/*
 * Survey outcomes sent to the server. Gson writes each one as the string in its SerializedName,
 * for example REFUSED as "2".
 */
package com.evsario.smartsurvey.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

enum class ClientSurveyState : Serializable {
    @SerializedName("3")
    PASSED,

    @SerializedName("2")
    REFUSED,

    @SerializedName("1")
    POSTPONED,
}
