/*
 * Shows the public-offer text and lets the user accept it or leave. Inside MainActivity it acts as
 * a read-only view: Cancel and the title are hidden and Accept becomes Back. In other hosts it is
 * a step of the sign-up flow. onViewCreated logs the screen opening, registers observers and then
 * calls getPublicOffer. Accept either moves to registration when the DATA argument is true or asks
 * the view model to accept, and that result arrives through acceptResult.
 */
package ge.beeline.odp.mvvm.authorization.public_offer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.evsario.data.ussdmenu.Error

import ids.ViewIds

import ge.beeline.odp.App
import ge.beeline.odp.R
import ge.beeline.odp.activities.MainActivity
import ge.beeline.odp.mvvm.authorization.registration.RegistrationFragment

import offerfactory.ViewModelFactory

import java.text.SimpleDateFormat
import java.util.Calendar

import javax.inject.Inject

import logs.LogStorage
import sf.Resource
import utils.ViewUtils
import base.BaseFragment

class PublicOfferFragment : BaseFragment(R.layout.fragment_public_offer) {
    @Inject
    lateinit var factory: ViewModelFactory

    private val viewModel: PublicOfferViewModel by lazy {
        ViewModelProvider(viewModelStore, factory).get(PublicOfferViewModel::class.java)
    }

    /**
     * Read once from the bundle built by createArguments; with no arguments it is false.
     */
    private val dataFlag: Boolean by lazy {
        arguments?.getBoolean("DATA") ?: false
    }

    /**
     * The base class's loading callbacks drive the progress indicator directly.
     */
    override fun onLoadingStarted() {
        showProgress()
    }

    override fun onLoadingFinished() {
        hideProgress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens before onViewCreated first reads the lazy viewModel.
        App.injector().inject(this)
    }

    /**
     * Only a MainActivity host is told about the resume; other hosts are skipped.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.onFragmentResumed()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        view!!.findViewById<Button>(ViewIds.cancel).setOnClickListener { onCancelClick(it) }

        // In MainActivity the screen only displays the offer, and the cast assumes the Accept
        // button sits in a LinearLayout so its 64dp bottom margin applies.
        if (activity is MainActivity) {

            view!!.findViewById<Button>(ViewIds.cancel).visibility = View.GONE
            view!!.findViewById<Button>(ViewIds.accept).text = getString(R.string.action_back)
            view!!.findViewById<TextView>(ViewIds.title).visibility = View.GONE
            (view!!.findViewById<Button>(ViewIds.accept).layoutParams as LinearLayout.LayoutParams).bottomMargin = ViewUtils.dpToPx(64)
        }
        hideProgress()

        // Appends a timestamped "Open PublicOffer_form" line to the stored log, keeping earlier
        // entries.
        val s: Calendar
        s= Calendar.getInstance()
        val spf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss a")
        val date = spf.format(s.time)
        val logFile = LogStorage(requireContext()).load()
        logFile.addAll(listOf("$date: Open PublicOffer_form"))
        LogStorage(requireContext()).save(logFile)

        // Observers are registered before getPublicOffer() so its result reaches this view.
        viewModel.publicOffer.observe(viewLifecycleOwner) { onTitleChanged(it) }
        viewModel.acceptResult.observe(viewLifecycleOwner) { onErrorReceived(it) }

        viewModel.getPublicOffer()

        view!!.findViewById<Button>(ViewIds.accept).setOnClickListener { onNextClick(it) }

    }

    private fun onCancelClick(v: View) {
        findNavController().popBackStack()
    }

    private fun onTitleChanged(it: String?) {
        view!!.findViewById<TextView>(ViewIds.offer_text).text = it
    }

    /**
     * Any non-null Error payload ends the screen: outside MainActivity the host is replaced by
     * MainActivity, and inside it the back stack is popped.
     */
    private fun onErrorReceived(it: Resource<Error>) {
        it.data as Error? ?: return

        if (activity !is MainActivity) {
            activity?.finish()
            startActivity(Intent(requireContext(), MainActivity::class.java))
        } else {
            findNavController().popBackStack()
        }
    }

    private fun onNextClick(v: View) {
        // With DATA true, Accept navigates to registration; the destination check stops a repeated
        // tap from navigating twice.
        if (dataFlag) {
            val navController = findNavController()

            if (navController.currentDestination == null) {
                return
            }

            if (navController.currentDestination!!.id == R.id.publicOfferFragment) {
                val args = RegistrationFragment.createArguments(true)

                navController.navigate(R.id.action_publicOfferFragment_to_registrationFragment, args)
            }
        } else {
            // With DATA false, acceptance goes to the view model, and its answer is handled by
            // onErrorReceived.
            viewModel.onAcceptPublicOffer()
        }
    }

    companion object {
        /**
         * The "DATA" key must match the one read in dataFlag.
         */
        fun createArguments(dataFlag: Boolean): Bundle {
            return bundleOf("DATA" to dataFlag)
        }
    }
}
