package com.evsario.smartsurvey.model

import java.io.Serializable

import serialization.ApiValue

/**
 * Codes run from 1 to 3, mirroring ScreenUploadPosition, but the types are distinct.
 */
enum class SubmitButtonPosition: Serializable {
    @ApiValue("1") LEFT,
    @ApiValue("2") CENTER,
    @ApiValue("3") RIGHT
}
