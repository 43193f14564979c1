package icons

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.BitmapFactory

/**
 * Icons the icon download saved as files named `icon.<section>.<code>`; an icon id is the code.
 * Each decoded icon is kept in memory, a missing one too (as null), until clearCache.
 */
class IconLoader(private val context: Context) {

    private val cache = HashMap<Long, Drawable?>()

    @Synchronized
    fun load(iconId: Long): Drawable? = cache.getOrPut(iconId) {
        context.filesDir.listFiles { _, name -> name.startsWith("icon.") && name.endsWith(".$iconId") }
            ?.firstOrNull()
            ?.let { BitmapFactory.decodeFile(it.path) }
            ?.let { BitmapDrawable(context.resources, it) }
    }

    fun load(iconId: Int): Drawable? = load(iconId.toLong())

    fun loadIcon(iconId: Long): Drawable? = load(iconId)

    fun getIcon(iconId: Long): Drawable? = load(iconId)

    /** Forgets every icon of the current host: the memory cache and the saved files. */
    @Synchronized
    fun clearCache() {
        cache.clear()
        context.filesDir.listFiles { _, name -> name.startsWith("icon.") }?.forEach { it.delete() }
    }
}
