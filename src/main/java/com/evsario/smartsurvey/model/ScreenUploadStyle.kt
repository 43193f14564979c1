/*
 * Enable flag, icon id and horizontal position settings for screen upload.
 */
package com.evsario.smartsurvey.model

import java.io.Serializable

data class ScreenUploadStyle(val enable: Boolean,
                             val iconId: Long,
                             val position: ScreenUploadPosition): Serializable
