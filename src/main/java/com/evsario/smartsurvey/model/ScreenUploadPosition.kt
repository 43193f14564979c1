package com.evsario.smartsurvey.model

import java.io.Serializable

import serialization.ApiValue

/**
 * Same codes as SubmitButtonPosition, but a separate type that cannot be swapped in.
 */
enum class ScreenUploadPosition: Serializable {
    @ApiValue("1") LEFT,
    @ApiValue("2") CENTER,
    @ApiValue("3") RIGHT
}
