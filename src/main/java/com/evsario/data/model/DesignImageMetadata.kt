/*
 * Describes a banner image that is either a drawable resource id or a file, stored serialized in
 * preferences under "GE_BANNER_METADATA". loadFromPrefs reads that entry and passes it to
 * resolveResource. That method checks that a resource id still names a resource whose name
 * contains one of two expected fragments. If the check fails, the stored entry is replaced by one
 * for the given fallback drawable.
 */
package com.evsario.data.model

import android.content.Context
import android.content.res.Resources
import app.prefs.Preferences
import java.io.File
import java.io.Serializable

class DesignImageMetadata : Serializable {

    var file: File? = null
        private set
    var drawableRes: Int = 0
        private set
    var isResource: Boolean = false
        private set

    constructor(drawableRes: Int) {
        this.drawableRes = drawableRes
        this.isResource = true
    }

    constructor(file: File) {
        this.file = file
        this.isResource = false
    }

    private fun resolveResource(context: Context, prefs: Preferences, drawableRes: Int): DesignImageMetadata {
        if (this.isResource) {
            try {
                // getResourceName throws NotFoundException for an id that no longer exists, and
                // the same exception is thrown for a name without an expected fragment, so both
                // cases take the fallback path.
                val name = context.resources?.getResourceName(this.drawableRes)
                if (name == null || !name.contains(VALID_RESOURCE_NAME_1) && !name.contains(VALID_RESOURCE_NAME_2)) {
                    throw Resources.NotFoundException("Invalid resource name")
                }
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
                prefs.remove("GE_BANNER_METADATA")
                prefs.putSerializable("GE_BANNER_METADATA", DesignImageMetadata(drawableRes))
                // This instance is also switched to the fallback in place, while file-based
                // metadata is returned unchanged.
                this.drawableRes = drawableRes
            }

        }
        return this
    }

    companion object {
        private val VALID_RESOURCE_NAME_1 = "/banner"
        private val VALID_RESOURCE_NAME_2 = "/backgr_cellfie_xhdpi"

        fun loadFromPrefs(prefs: Preferences, context: Context, drawableRes: Int): DesignImageMetadata? {
            val metadata: DesignImageMetadata? = if (prefs.contains("GE_BANNER_METADATA"))
                prefs.getSerializable("GE_BANNER_METADATA") as DesignImageMetadata?
            else
                null

            return metadata?.let { it.resolveResource(context, prefs, drawableRes) }
        }
    }
}
