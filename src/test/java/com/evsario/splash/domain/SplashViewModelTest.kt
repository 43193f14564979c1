/*
 * Feeds view links to SplashViewModel and checks what it writes into a recording SplashDataSource.
 * An IntentHandler that returns the intent's own data passes the link through unchanged. A
 * RequestHandler that yields null answers token requests. handle builds a new view model for each
 * link and waits for handledDynamicLink to hold a Result.Success.
 */
package com.evsario.splash.domain

import android.content.Intent
import android.net.Uri
import com.evsario.components.Result
import com.evsario.messaging_service.RequestHandler
import com.evsario.splash.data.SplashDataSource
import com.evsario.splash.domain.model.DynamicLinkData
import ge.beeline.odp.Start
import intent.IntentHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Runs on the plain Application class, unlike the tests that use ProcessUpdateJobTest.DataApp.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SplashViewModelTest {

    /**
     * Records the two values the view model stores: setLastLaunchTime writes itemId and
     * saveLaunchVersion writes tail. Every other answer is fixed, with startup data reported as
     * fetched and every flag false.
     */
    private class Store : SplashDataSource {
        var itemId = 0L
        var tail = ""
        override suspend fun fetchStartupData() = true
        override fun setLastLaunchTime(timestamp: Long) { itemId = timestamp }
        override fun getLastLaunchTime() = itemId
        override fun saveLaunchVersion(version: String) { tail = version }
        override fun getLaunchVersion() = tail
        override fun isFirstLaunch() = false
        override fun isOnboardingDone() = false
        override fun isPrivacyAccepted() = false
        override fun hasConsent() = false
        override fun clearSession() {}
        override suspend fun fetchConfig(key: String) {}
    }

    private fun handle(store: Store, link: String): DynamicLinkData {
        val links = object : IntentHandler {
            override suspend fun handleIntent(intent: Intent): Uri? = intent.data
            override fun reset() {}
        }
        val tokens = object : RequestHandler {
            override suspend fun handle(): String? = null
        }
        val viewModel = SplashViewModel(store, links, tokens)
        viewModel.handleDynamicLink(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        // Polls until the result is a Success, then casts its value; a result of any other type
        // keeps the wait going.
        return Start.await("link handled") { viewModel.handledDynamicLink.value as? Result.Success }.value as DynamicLinkData
    }

    @Test
    fun promotionsLinkStoresItemAndTail() {
        val store = Store()
        // For promo?ItemId=-169, the number after the equals sign lands in itemId as -169L, and
        // the link up to the equals sign lands in tail.
        val data = handle(store, "https://links.example/promo?ItemId=-169")
        assertEquals(-169L, store.itemId)
        assertEquals("https://links.example/promo?ItemId", store.tail)
        assertEquals(true, data.accountExists)
    }

    @Test
    fun unreadableItemIdDropsTheLink() {
        val store = Store()
        // A lower-case key with a non-numeric value: the handled data has no uri and itemId keeps
        // its initial 0.
        val data = handle(store, "https://links.example/promo?itemid=abc")
        assertNull(data.uri)
        assertEquals(0L, store.itemId)
    }
}
