/*
 * Inflates InviteFriendRequestLayout directly, without an activity, and checks the send button's
 * enabled state after each change to the text: eight digits leave it disabled and nine enable it.
 */
package com.evsario.invite_friend.presentation

import android.app.Application
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import ge.beeline.odp.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The invite form lets a number be sent only once it has nine digits.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InviteFriendRequestLayoutTest {

    @Test
    fun sendNeedsNineDigits() {
        // The wrapper makes the views inflate with AppTheme's attributes, because no activity
        // supplies a theme here.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val form = InviteFriendRequestLayout(context, null).binding

        form.phoneNumber.setText("55512345")
        assertFalse(form.sendButton.isEnabled)

        form.phoneNumber.setText("555123456")
        assertTrue(form.sendButton.isEnabled)
    }
}
