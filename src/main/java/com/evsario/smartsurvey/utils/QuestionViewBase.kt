/*
 * Loads cached icons from the app's private files as drawables. loadIconFromFile decodes
 * icon.<id>.500 on the IO dispatcher and returns null for a non-positive id, a missing file or
 * undecodable data. loadIcon then sizes any result as a square of iconUseSize.
 */
package com.evsario.smartsurvey.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.FileNotFoundException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

class QuestionViewBase(private val context: Context) {
    /**
     * Used as the second part of the file name, so only icons stored with imageId 500 are found.
     */
    private val maxIconSize = 500


    suspend fun loadIcon(id: Long, iconUseSize: Int): Drawable? {
        val d = loadIconFromFile(id)
        if (d != null) {
            // Sets the bounds so the drawable draws as a square; an iconUseSize of 48 gives bounds
            // from 0,0 to 48,48.
            d.bounds = Rect(0, 0, iconUseSize, iconUseSize)
            return d
        }
        return null
    }

    suspend fun loadIconFromFile(id: Long): Drawable? = withContext(Dispatchers.IO) {
        if (id <= 0) return@withContext null
        var inputStream: InputStream? = null
        try {
            inputStream = context.openFileInput("icon.$id.$maxIconSize")
            val bmp = BitmapFactory.decodeStream(inputStream) ?: return@withContext null
            return@withContext BitmapDrawable(context.resources, bmp)
        } catch (e: FileNotFoundException) {
            AppLogger.warn("icon id=$id not found")
        } finally {
            inputStream?.close()
        }
        return@withContext null
    }

}
