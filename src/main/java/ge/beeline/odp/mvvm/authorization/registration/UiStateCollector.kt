/*
 * Renders timer states from the view model onto the resend label: a Message shows its text and
 * disables tapping, while ResendAvailable shows the send-again text and makes a tap ask the view
 * model to confirm the current phone field value. Because it calls requireView, it must only be
 * collected while the fragment's view exists.
 */
package ge.beeline.odp.mvvm.authorization.registration

import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import ge.beeline.odp.R
import kotlinx.coroutines.flow.FlowCollector
import state.UiState

class UiStateCollector(private val fragment: RegistrationFragment) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        when (value) {
            is UiState.Message -> {
                fragment.requireView().findViewById<TextView>(R.id.resend).apply {
                    setOnClickListener(null)
                    text = value.text
                }
            }
            UiState.ResendAvailable -> {
                fragment.requireView().findViewById<TextView>(R.id.resend).apply {
                    setOnClickListener {
                        fragment.viewModel.onConfirmPhoneNumber(
                                fragment.requireView().findViewById<AppCompatEditText>(R.id.phone_number).text.toString()
                        )
                    }
                    text = fragment.getString(R.string.action_send_again)
                }
            }
        }
    }

}
