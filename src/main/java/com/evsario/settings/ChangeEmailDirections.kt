/*
 * Builds the navigation action from settings to the email-change screen, passing the current email
 * as a string argument under the key "email".
 */
package com.evsario.settings

import android.os.Bundle
import androidx.navigation.NavDirections

class ChangeEmailDirections private constructor() {

  private data class ActionSettingsFragmentToChangeEmailFragment(
    private val email: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_settingsFragment_to_changeEmailFragment

    /**
     * A fresh Bundle is built on every read of arguments.
     */
    override val arguments: Bundle
      get() = Bundle().apply {
        putString("email", this@ActionSettingsFragmentToChangeEmailFragment.email)
      }
  }

  companion object {
    fun actionToChangeEmail(email: String): NavDirections =
      ActionSettingsFragmentToChangeEmailFragment(email)
  }
}
