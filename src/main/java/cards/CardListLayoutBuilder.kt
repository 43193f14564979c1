/*
 * Declares how a card or a tree node is turned into a view. Each method takes the context and an
 * AsyncLayoutInflater, and returns a non-null View.
 */
package cards

import android.content.Context
import android.view.View
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.ussdmenu.CardItem

/** Builds the content view of a card (its text, tables, images, commands and promo blocks). */
interface CardListLayoutBuilder {
    /**
     * card is nullable, yet the return type is not, so implementations return a view even when no
     * card is given.
     */
    fun createCardView(context: Context, card: CardItem?, asyncLayoutInflater: AsyncLayoutInflater): View

    fun createTreenodeView(
        context: Context,
        treenode: Treenodes,
        asyncLayoutInflater: AsyncLayoutInflater,
        skipFirstCommandBlock: Boolean
    ): View

    fun createTaggedTreenodeView(
        context: Context,
        treenode: Treenodes,
        asyncLayoutInflater: AsyncLayoutInflater,
        skipFirstCommandBlock: Boolean,
        tag: Any
    ): View
}
