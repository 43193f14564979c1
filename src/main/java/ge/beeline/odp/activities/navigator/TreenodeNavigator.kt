/*
 * Routes tree-node selections and deep links to Navigation-component destinations. An implementer
 * supplies a NavController and NavigatorDependencies, and the default methods hand off to
 * NavigatorRouting. NavigatorRouting either builds URIs through the URI provider or navigates to
 * fixed destination ids with bundled arguments. openTreenodeByItem picks a screen from the node's
 * fkItemId or falls back to openTreenode, which loads children off the main thread and may route a
 * lone child back through openTreenodeByItem.
 */
package ge.beeline.odp.activities.navigator

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import com.evsario.credit.CreditFragmentArgs
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.SpecialOffer
import com.evsario.invite_friend.presentation.InviteFriendFragmentArgs
import app.eventbus.NavigationEvent
import app.analytics.events.AppEvent
import ge.beeline.odp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navigation3.NavAnimOptions.createNavOptions
import app.ussd.menu.TreenodeUtils

/**
 * Every default method passes this instance into NavigatorRouting, so routing always uses the
 * implementer's controller and dependencies.
 */
interface TreenodeNavigator {
    val dependencies: NavigatorDependencies

    val navController: NavController

    fun navigate(deeplink: NavigationEvent.DeeplinkNavigate) {
        NavigatorRouting.navigateTo(this, deeplink)
    }

    /**
     * Chooses a screen from the node's fkItemId; openTreenodeAsync also calls it for a lone child,
     * so lookups can chain down the tree.
     */
    fun openNewActivity(treenode: Treenodes) {
        NavigatorRouting.openTreenodeByItem(this, treenode)
    }

    /**
     * The Boolean from popBackStack is ignored, so an empty back stack makes this do nothing.
     */
    fun goBack() {
        navController.popBackStack()
    }

    /**
     * Returns at once; the child lookup and navigation run later in the lifecycle coroutine.
     */
    fun openTreenode(treenode: Treenodes) {
        NavigatorRouting.openTreenodeAsync(this, treenode)
    }

    object NavigatorRouting {

        /**
         * Loads offers on the IO dispatcher, then resumes in lifecycleScope to navigate; the
         * coroutine is cancelled if the lifecycle owner is destroyed first.
         */
        fun openSpecialOffers(navigator: TreenodeNavigator) {
            val lifecycleScope = navigator.dependencies.lifecycleOwner.lifecycleScope
            lifecycleScope.launch {
                val specialOffers = withContext(Dispatchers.IO) {
                    SpecialOffer.getSpecialOffers(navigator.dependencies.preferences)
                }
                if (specialOffers.isEmpty()) return@launch

                // No offers means no navigation; one offer opens its own URI by id, while two or
                // more, say three, open offersUri.
                if (specialOffers.size == 1) {
                    val offerId = specialOffers.first().id
                    val uri = navigator.dependencies.urlBuilder.getOfferUri(offerId)
                    navigator.navigate(NavigationEvent.DeeplinkNavigate(uri))
                } else {
                    val uri = navigator.dependencies.urlBuilder.offersUri
                    navigator.navigate(NavigationEvent.DeeplinkNavigate(uri))
                }
            }
        }

        /**
         * NavController.navigate throws IllegalArgumentException when no destination in the graph
         * matches this deep-link request.
         */
        fun navigateTo(navigator: TreenodeNavigator, deeplink: NavigationEvent.DeeplinkNavigate) {
            val request = NavDeepLinkRequest.Builder.fromUri(deeplink.deeplink).build()
            navigator.navController.navigate(request, createNavOptions())
        }

        fun openTreenodeAsync(navigator: TreenodeNavigator, treenode: Treenodes) {
            val lifecycleScope = navigator.dependencies.lifecycleOwner.lifecycleScope
            lifecycleScope.launch {
                // The DAO query runs on IO; the result is used back on the lifecycle scope's
                // main-thread dispatcher, where NavController calls belong.
                val children = withContext(Dispatchers.IO) {
                    navigator.dependencies.dao.getChildren(treenode.treenodeId)
                }
                // Several children, or exactly one child with an external link, open the category
                // screen; three children, for example, always go here.
                if (children.size > 1 || hasSingleExternalLink(navigator, children)) {
                    navigateToTreenode(navigator, treenode)
                    return@launch
                }

                // A single child that opens its own screen is shown directly
                val child = children.firstOrNull()
                // Zero children, a child without an item, or an item that does not open its own
                // screen also fall back to the category.
                if (child == null || child.item == null || !child.item!!.isNewActivityItem()) {
                    navigateToTreenode(navigator, treenode)
                    return@launch
                }

                // Reached only for exactly one child whose item opens a new activity and has no
                // external link; routing restarts from that child's fkItemId.
                navigator.openNewActivity(child)
            }
        }

        /**
         * Category navigation always records a card-open event for the parent node after
         * navigating.
         */
        private fun navigateToTreenode(navigator: TreenodeNavigator, treenode: Treenodes) {
            navigator.navigate(
                NavigationEvent.DeeplinkNavigate(
                    navigator.dependencies.urlBuilder.getCategoryUri(
                        treenode.treenodeId
                    )
                )
            )
            navigator.dependencies.analytics.trackEvent(AppEvent.CardOpenEvent(treenode))
        }

        /**
         * Fixed fkItemId values are checked in order and each selects a destination, with two
         * values sharing the back action; any other id falls to the item checks.
         */
        fun openTreenodeByItem(navigator: TreenodeNavigator, treenode: Treenodes) {
            val fkItemId = treenode.fkItemId
            when {
                fkItemId == -126L -> openTitledScreen(navigator, treenode)
                fkItemId == -170L -> openItemInfo(navigator, treenode)
                fkItemId == -164L -> openSimpleScreen(navigator)
                fkItemId == -6L -> openSimpleAction(navigator)
                fkItemId == -165L -> startExternalIntent(navigator)
                fkItemId == 2539L -> openPaymentDetails(navigator)
                fkItemId == -168L -> openNodeScreen(navigator, treenode)
                fkItemId == -151L -> navigator.goBack()
                fkItemId == -122L -> navigator.goBack()
                fkItemId == -166L -> openEmptyScreen(navigator)
                fkItemId == -305L -> openTreenodeDetails(navigator, treenode)
                fkItemId == -155L -> openGbsRoute(navigator, treenode)
                fkItemId == -306L -> openTitleData(navigator, treenode)
                fkItemId == -301L -> openMenuTarget(navigator)
                fkItemId == -302L -> openBalanceTransfer(navigator, treenode)
                fkItemId == -303L -> openCardScreen(navigator, treenode)
                fkItemId == -1L -> openAppLink(navigator)
                fkItemId == -172L -> openUriForItem(navigator, treenode)
                else -> {
                    // A missing item or one that does not open a new activity goes to
                    // openTreenode, so an unlisted id with a null item triggers the async child
                    // lookup.
                    val item = treenode.item
                    if (item == null || !item.isNewActivityItem()) {
                        navigator.openTreenode(treenode)
                    } else if (item.hasExternalLink()) {
                        openExternalLink(navigator, treenode)
                    } else {
                        openTreenodeById(navigator, treenode.treenodeId)
                    }
                }
            }
        }

        /**
         * Does nothing, analytics included, when the link is null or empty.
         */
        private fun openExternalLink(navigator: TreenodeNavigator, treenode: Treenodes) {
            val item = treenode.item
            val externalLink = item?.externalLink
            if (externalLink?.isNotEmpty() == true) {
                navigator.navController.navigate(
                    R.id.externalLinkScreen,
                    bundleOf(
                        "DATA" to treenode.item?.externalLink,
                        "DATA2" to treenode.title
                    ),
                    createNavOptions()
                )
                // The event name embeds fkItemId, so id 42 yields rd5_Card_42_CommonURL; a null
                // title is sent as an empty string.
                navigator.dependencies.analytics.trackEvent(
                    AppEvent.CardNameEvent(
                        "rd5_Card_" + treenode.fkItemId + "_CommonURL",
                        treenode.title ?: ""
                    )
                )
            }
        }

        private fun openTreenodeById(navigator: TreenodeNavigator, treenodeId: Long) {
            navigator.navigate(
                NavigationEvent.DeeplinkNavigate(
                    navigator.dependencies.urlBuilder.getTreenodeUri(
                        treenodeId
                    )
                )
            )
        }

        /**
         * Ignores the selected node and always sends the same constant in DATA.
         */
        private fun openPaymentDetails(navigator: TreenodeNavigator) {
            navigator.navController.navigate(
                R.id.nodeScreen,
                bundleOf("DATA" to 1746L),
                createNavOptions()
            )
        }

        /**
         * Builds the USSD URI from the node title plus the title and description of the item
         * findFirstTextItem returns; both are null when it returns none.
         */
        private fun openUriForItem(navigator: TreenodeNavigator, treenode: Treenodes) {
            val menuItem = TreenodeUtils.findFirstTextItem(treenode)
            val uri = navigator.dependencies.urlBuilder.getUssdUri(
                treenode.title,
                menuItem?.title?.toString(),
                menuItem?.description?.toString()
            )
            navigator.navigate(NavigationEvent.DeeplinkNavigate(uri))
        }

        /**
         * The node id reaches the credit destination as a typed argument through
         * CreditFragmentArgs.
         */
        private fun openTreenodeDetails(navigator: TreenodeNavigator, treenode: Treenodes) {
            navigator.navController.navigate(
                R.id.creditScreen,
                CreditFragmentArgs(treenode.treenodeId).toBundle(),
                createNavOptions()
            )
        }

        /**
         * The list URI opens only when stored gbs data exists with rules accepted and isStateOn.
         * Missing data or either flag being false leads to gbsOfferUri.
         */
        private fun openGbsRoute(navigator: TreenodeNavigator, treenode: Treenodes) {
            val accountData = AccountData.getStored()
            val gbs = accountData?.gbs
            if (gbs != null && gbs.rulesAccepted) {
                // isStateOn comes from a second getStored call, so the two flags are read from
                // separate loads of the stored account data.
                val accountData1 = AccountData.getStored()
                val gbs1 = accountData1?.gbs
                if (gbs1 != null && gbs1.isStateOn) {
                    navigator.navigate(NavigationEvent.DeeplinkNavigate(navigator.dependencies.urlBuilder.gbsUri))
                    return
                }
            }
            navigator.navigate(NavigationEvent.DeeplinkNavigate(navigator.dependencies.urlBuilder.gbsOfferUri))
        }

        /**
         * DATA may hold a null title here; the click event is tracked after navigation.
         */
        private fun openBalanceTransfer(navigator: TreenodeNavigator, treenode: Treenodes) {
            navigator.navController.navigate(
                R.id.balanceTransferScreen,
                bundleOf("DATA" to treenode.title),
                createNavOptions()
            )
            navigator.dependencies.analytics.trackEvent(AppEvent.NamedEvent("rd5_BalanceTransfer_Click"))
        }

        private fun openNodeScreen(navigator: TreenodeNavigator, treenode: Treenodes) {
            navigator.navController.navigate(
                R.id.nodeScreen,
                bundleOf("DATA" to treenode.treenodeId),
                createNavOptions()
            )
        }

        /**
         * The found item's title and description, or nulls, become invite screen arguments
         * alongside the node title.
         */
        private fun openItemInfo(navigator: TreenodeNavigator, treenode: Treenodes) {
            val menuItem = TreenodeUtils.findFirstTextItem(treenode)
            navigator.navController.navigate(
                R.id.inviteFriendScreen,
                InviteFriendFragmentArgs(
                    menuItem?.title?.toString(),
                    menuItem?.description?.toString(),
                    treenode.title
                ).toBundle(),
                createNavOptions()
            )
        }

        /**
         * Unlike openTitledScreen, a null title is passed through as null.
         */
        private fun openTitleData(navigator: TreenodeNavigator, treenode: Treenodes) {
            navigator.navController.navigate(
                R.id.titleDataScreen,
                bundleOf("DATA" to treenode.title),
                createNavOptions()
            )
        }

        /**
         * A null title becomes an empty string, so DATA always holds a String.
         */
        private fun openTitledScreen(navigator: TreenodeNavigator, treenode: Treenodes) {
            navigator.navController.navigate(
                R.id.titledScreen,
                bundleOf("DATA" to (treenode.title ?: "")),
                createNavOptions()
            )
        }

        /**
         * These destinations take no arguments and ignore the node.
         */
        private fun openSimpleScreen(navigator: TreenodeNavigator) {
            navigator.navController.navigate(R.id.simpleScreen, null, createNavOptions())
        }

        private fun openSimpleAction(navigator: TreenodeNavigator) {
            navigator.navController.navigate(R.id.simpleActionScreen, null, createNavOptions())
        }

        private fun openEmptyScreen(navigator: TreenodeNavigator) {
            navigator.navController.navigate(R.id.emptyScreen, null, createNavOptions())
        }

        private fun openAppLink(navigator: TreenodeNavigator) {
            navigator.navigate(NavigationEvent.DeeplinkNavigate(navigator.dependencies.urlBuilder.servicesUri))
        }

        /**
         * The node is unused; the cards URI is fixed and the click event follows navigation.
         */
        private fun openCardScreen(navigator: TreenodeNavigator, treenode: Treenodes) {
            navigator.navigate(NavigationEvent.DeeplinkNavigate(navigator.dependencies.urlBuilder.cardsUri))
            navigator.dependencies.analytics.trackEvent(AppEvent.NamedEvent("rd5_Card_Click"))
        }

        private fun openMenuTarget(navigator: TreenodeNavigator) {
            navigator.navigate(NavigationEvent.DeeplinkNavigate(navigator.dependencies.urlBuilder.topUpUri))
        }

        /**
         * Leaves the navigation graph; startActivity throws ActivityNotFoundException when nothing
         * handles the intent.
         */
        private fun startExternalIntent(navigator: TreenodeNavigator) {
            val intent = navigator.dependencies.intentFactory.createAccountsListIntent()
            navigator.dependencies.context.startActivity(intent)
        }

        /**
         * True only for exactly one child whose item exists and has an external link; empty or
         * longer lists give false.
         */
        private fun hasSingleExternalLink(
            navigator: TreenodeNavigator,
            children: List<Treenodes>
        ): Boolean {
            if (children.size != 1) return false

            val child = children.firstOrNull()
            if (child == null) return false

            val item = child.item
            return item != null && item.hasExternalLink()
        }
    }
}
