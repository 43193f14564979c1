/*
 * Supplies concrete app objects: an intent factory, a card view builder, app info, a settings view
 * and an update checker. Every function here constructs a new instance on each call.
 * CardViewFactory is the card builder. Its three methods each return a new CardItemsLayout and
 * differ only in which properties they set before handing it back.
 */
package ge.beeline.odp.dagger

import android.content.Context
import android.view.View
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import appinfo.AppInfoProvider
import cards.CardListLayoutBuilder
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.ussdmenu.CardItem
import ge.beeline.odp.smart_survey.SmartSurveyView
import app.menu.ui.CardItemsLayout
import app.navigation.NavigationIntentFactory
import app.navigation2.IntentFactory
import app.prefs.Preferences
import app.update.UpdateChecker
import app.view.SettingsView

class AppModule {

    fun provideIntentBuilder(context: Context): IntentFactory = NavigationIntentFactory(context)

    class CardViewFactory internal constructor() : CardListLayoutBuilder {

        override fun createCardView(
            context: Context,
            card: CardItem?,
            asyncLayoutInflater: AsyncLayoutInflater
        ): View = CardItemsLayout(context).also {
            // Only card is set here, so treenode and skipFirstCommandBlock keep whatever defaults
            // CardItemsLayout gives them.
            it.card = card
            it.asyncLayoutInflater = asyncLayoutInflater
        }

        override fun createTreenodeView(
            context: Context,
            treenode: Treenodes,
            asyncLayoutInflater: AsyncLayoutInflater,
            skipFirstCommandBlock: Boolean
        ): View {
            return CardItemsLayout(context).also {
                it.treenode = treenode
                it.asyncLayoutInflater = asyncLayoutInflater
                it.skipFirstCommandBlock = skipFirstCommandBlock
            }
        }

        // Same as createTreenodeView, plus it sets the View tag to the given value.
        override fun createTaggedTreenodeView(
            context: Context,
            treenode: Treenodes,
            asyncLayoutInflater: AsyncLayoutInflater,
            skipFirstCommandBlock: Boolean,
            tag: Any
        ): View = CardItemsLayout(context).also {
            it.treenode = treenode
            it.asyncLayoutInflater = asyncLayoutInflater
            it.tag = tag
            it.skipFirstCommandBlock = skipFirstCommandBlock
        }
    }

    /**
     * Returns a new CardViewFactory each time. Its internal constructor stops other modules from
     * creating one directly.
     */
    fun provideViewFactory(): CardListLayoutBuilder = CardViewFactory()

    fun provideAppInfo(): AppInfoProvider {
        return AppInfoProvider("ge.beeline.odp", "5.2.8.2",
            2012022095,
            false
        )
    }

    /**
     * SmartSurveyView is returned as the SettingsView type, so callers see only that type.
     */
    fun provideSmartSurvey(context: Context, prefs: Preferences): SettingsView {
        return SmartSurveyView(context, prefs)
    }

    fun provideUpdateChecker(prefs: Preferences): UpdateChecker {
        return UpdateChecker(prefs)
    }
}
