/*
 * Wraps a list of surveys together with response metadata.
 */
package com.evsario.smartsurvey.model

import java.io.Serializable

data class SurveyData(val data: List<Survey> = emptyList(),
                      val meta: Meta): Serializable {

    /**
     * Reads meta.isSuccess on each access, so accessibility follows the response status.
     */
    val isSurveyAccessible get() = meta.isSuccess
}
