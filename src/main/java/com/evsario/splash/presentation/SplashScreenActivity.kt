/*
 * Picks the screen that follows the splash and starts it. Link data reaches the router in two
 * ways: an "ElementId" extra is turned into link data here, and the view model handles the intent
 * itself and emits link data that this activity collects. routeDynamicLink closes the activity,
 * resets the view model and reads its stored flags. The first matching branch starts a web, main,
 * onboarding or setup screen and returns.
 */
package com.evsario.splash.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.account3.AccountStore
import app.navigation2.IntentFactory
import com.evsario.components.Result
import com.evsario.data.db.tables.Treenodes
import com.evsario.splash.domain.SplashViewModel
import com.evsario.splash.domain.model.DynamicLinkData
import dagger.hilt.android.AndroidEntryPoint
import ge.beeline.odp.R
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashScreenActivity : SplashScreenBaseActivity() {
    @Inject
    lateinit var intentBuilder: IntentFactory
    @Inject
    lateinit var accountDataProvider: AccountStore

    private val viewModel: SplashViewModel by viewModels()

    private fun handleIntent(intent: Intent?) {
        intent?.let {
            handleElementIntent(it)
        }
    }

    /**
     * Only a numeric, non-negative extra is routed. "42" stores item 42 and routes a link carrying
     * itemId=42, while "-3", "abc" or a missing extra do nothing.
     */
    private fun handleElementIntent(intent: Intent) {
        intent.getStringExtra("ElementId")
            ?.toLongOrNull()
            ?.takeIf { it >= 0L }
            ?.also { elementId ->
                viewModel.setSelectedItemId(elementId)
                routeDynamicLink(
                    DynamicLinkData(
                        accountExists = accountDataProvider.hasAccount(),
                        uri = Uri.parse("https://links.example?itemId=$elementId"),
                    ),
                )
            }
    }

    private fun routeDynamicLink(data: DynamicLinkData) {
        // finish runs first, so the splash closes whichever branch starts the next screen.
        finish()
        viewModel.reset()
        val itemId = viewModel.lastItemId
        val country = viewModel.savedCountry

        // A saved value redirects to the external link of the fixed tree node, if it has one
        if (country.isNotEmpty()) {
            Treenodes(0L, fkItemId = -169L).item?.externalLink?.let { link ->
                if (link.isNotEmpty()) {
                    val resolvedLink = if (country.isNotEmpty()) {
                        link
                    } else {
                        link
                    }
                    startActivity(intentBuilder.createHappyWebIntent(resolvedLink))
                    return
                }
            }
        }

        val uri = data.uri
        // A null uri counts as having neither parameter, so the main screen then gets no link.
        val hasMessageOrTask = uri?.hasMessageOrTask() ?: false

        // The checks run in a fixed order. Onboarded users and an item id of -1 go to main, then a
        // first launch goes to onboarding. Next, a user with no account who is not premium goes to
        // setup, and everyone else goes to main.
        if (viewModel.isOnboarded) {
            startActivity(
                intentBuilder.createMainIntent(
                    if (hasMessageOrTask) uri?.toString() else null,
                ),
            )
            return
        }

        if (itemId == -1L) {
            startActivity(
                intentBuilder.createMainIntent(
                    if (hasMessageOrTask) uri?.toString() else null,
                ),
            )
            return
        }

        if (viewModel.isFirstLaunch) {
            startActivity(intentBuilder.createOnboardingIntent())
            return
        }

        if (!data.accountExists && !viewModel.isPremium) {
            startActivity(intentBuilder.createSetupIntent())
            return
        }

        startActivity(
            intentBuilder.createMainIntent(
                if (hasMessageOrTask) uri?.toString() else null,
            ),
        )
    }

    /**
     * "?message=&taskId=7" passes on taskId, while "?message=" alone does not.
     */
    private fun Uri.hasMessageOrTask(): Boolean =
        getQueryParameter("message").takeIf { !it.isNullOrEmpty() } != null ||
            getQueryParameter("taskId").takeIf { !it.isNullOrEmpty() } != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        handleIntent(intent)

        viewModel.handleDynamicLink(intent)

        lifecycleScope.launch {
            // Collection restarts each time the activity reaches STARTED and stops below it. Only
            // Success results are routed.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.handledDynamicLink.collect { state ->
                    if (state is Result.Success) {
                        val data = state.value as DynamicLinkData
                        routeDynamicLink(data)
                    }
                }
            }
        }
    }

    /**
     * A new intent only goes through the "ElementId" path, because handleDynamicLink is not called
     * again here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }
}
