/*
 * Shows the app version, the about text and a public-offer link, with both texts read from
 * StringStorage on the IO dispatcher and set on the main thread. Tapping the offer loads its text
 * and then navigates with it, but only if the current destination still has that action. Taps on
 * the version bump a shared counter that resets one second after the most recent tap; the tenth
 * tap in such a run opens the host change screen.
 */
package ge.beeline.odp.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.appdynamics.eumagent.runtime.c_2
import ge.beeline.odp.R
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.android.synthetic.main.fragment_about_app.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import localization.StringStorage

class AboutFragment : Fragment(R.layout.fragment_about_app) {

    /**
     * This is a fragment field, so it lives on when the view is recreated; it returns to zero only
     * through a timeout or the tenth tap.
     */
    private val clickCount = AtomicInteger(0)

    override
    fun onResume() {
        super.onResume()
        activity?.title = getString(R.string.title_about_app)
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // The version is a fixed literal that is substituted into the string resource's format.
        tvAppVersion.text = getString(R.string.title_app_version, "5.1.21")

        // The view lifecycle scope cancels this when the view is destroyed, so the text is never
        // written to a view that is gone.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            tvAboutInfo.text = getAboutText()
        }

        c_2.w(tvPocPublicOffer) {
            lifecycleScope.launch(Dispatchers.Main) {
                val publicOffer = getPublicOffer()
                // If the destination has already changed, for example after a second quick tap,
                // the lookup gives null and the handler returns instead of letting navigate throw
                // IllegalArgumentException.
                if (findNavController().currentDestination
                        ?.getAction(R.id.action_aboutFragment_to_publicOfferFragment2) == null
                ) return@launch
                findNavController().navigate(
                    R.id.action_aboutFragment_to_publicOfferFragment2,
                    bundleOf("DATA" to publicOffer)
                )
            }
        }

        // ten taps on the version, each within a second of the last, open the host change screen
        c_2.w(tvAppVersion) {
            val clicks = clickCount.incrementAndGet()
            when {
                // The tenth tap navigates and starts the count again from zero.
                clicks < 10 -> {
                    it.postDelayed({
                        try {
                            // A reset happens only when no later tap has raised the count. With
                            // taps at 0 ms and 600 ms, the check at 1000 ms sees 2, not 1, and
                            // keeps the count, while the check at 1600 ms still sees 2 and resets
                            // it.
                            if (clickCount.get() == clicks) {
                                clickCount.set(0);
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, 1000)
                }
                else -> {
                    clickCount.set(0)
                    findNavController().navigate(R.id.action_aboutFragment_to_changeHostFragment)
                }
            }
        }
    }

    override
    fun onDestroyView() {
        super.onDestroyView()
    }


    private suspend
    fun getAboutText(): String = withContext(Dispatchers.IO) {
        return@withContext StringStorage.getString("LS_ABOUT_INFO_TEXT")
    }

    private suspend
    fun getPublicOffer(): String = withContext(Dispatchers.IO) {
        return@withContext StringStorage.getString("PUBLIC_OFFER")
    }
}
