/*
 * Shows the progress of a background base update, warns when storage is low and decides where to
 * go once base data has loaded. GetUpdateBaseJob.progress drives the status text and progress bar,
 * and at 100 asks the view model to load base data. That result arrives in handleState, which sets
 * dataLoaded and schedules either an error dialog or onLoaded. The two observers share itemCount
 * and dataLoaded. Retry buttons cancel and restart the jobs, then reload.
 */
package ge.beeline.odp.mvvm.authorization.presentation.login

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import com.evsario.app_logs.AppLogger
import com.evsario.components.BaseFragment
import com.evsario.components.ResourceState
import com.evsario.data.model.AccountData
import com.evsario.jobs_interface.GetUpdateBaseJob
import databinding.FragmentDownloadBinding
import di.AuthorizationComponentProvider
import ge.beeline.odp.mvvm.authorization.SetupActivity
import ge.beeline.odp.mvvm.authorization.domain.login.LoginViewModel
import ge.beeline.odp.mvvm.authorization.domain.login.LoginViewModelFactory
import javax.inject.Inject
import jobs.JobsRunner
import evsario.com.odp_utils.StorageUtils
import res.R
import routing.Deeplinks
import routing.IntentBuilder
import settings.Preferences
import transitions.NavOptionsFactory

class DownloadFragment : BaseFragment() {

    private lateinit var binding: FragmentDownloadBinding

    /**
     * Both are written only by a Success state in handleState; the progress observer reads
     * dataLoaded to pick its path.
     */
    private var itemCount = 0
    private var dataLoaded = false

    @Inject
    lateinit var factory: LoginViewModelFactory

    @Inject
    lateinit var prefs: Preferences

    @Inject
    lateinit var deeplinks: Deeplinks

    @Inject
    lateinit var appLogs: AppLogger

    @Inject
    lateinit var jobsRunner: JobsRunner

    @Inject
    lateinit var intentBuilder: IntentBuilder

    private fun provideFactory() = factory

    /**
     * The factory lambda runs on first access, which comes after onAttach has injected factory.
     */
    private val viewModel by viewModels<LoginViewModel> { provideFactory() }

    /**
     * The application context must implement AuthorizationComponentProvider, or the cast throws
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as AuthorizationComponentProvider)
            .component()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDownloadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.setText(R.string.download_title)

        // Stops the jobs left from an earlier run (account refresh, step upload); the update
        // chain that the progress below follows goes on.
        jobsRunner.cancel(requireContext())
        // The dialog does not block the code below, so progress keeps updating and the next
        // progress value replaces the low-storage status text.
        if (isLowStorage()) {

            AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, ::dismissDialog)
                .setPositiveButton(R.string.retry, ::retryUpdate)
                .setMessage(R.string.low_storage)
                .create()
                .show()
            binding.statusText.setText(R.string.low_storage)
        }

        // An anonymous object rather than a lambda, so removeObserver(this) can refer to this
        // observer.
        GetUpdateBaseJob.progress.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(progress: Int) {
                binding.statusText.text = GetUpdateBaseJob.messageRes()?.let { messageRes ->
                    getString(messageRes)
                }
                binding.progressBar.progress = progress

                // The first-load path inside SetupActivity. While dataLoaded is true, each
                // progress change logs the finish, and at 100 it also reloads and calls
                // navigateForward, which returns at once while KEY_FIRST_LOAD is 0.
                if ((activity is SetupActivity) && prefs.getInt("KEY_FIRST_LOAD") == 0) {
                    if (dataLoaded) {
                        if (progress == 100) {
                            viewModel.loadBaseData()
                            navigateForward()
                        }

                        logFinish()
                    }

                    // At 100 the observer removes itself in both cases, so the 100 branch runs at
                    // most once per view.
                    if (progress == 100) {
                        if (!dataLoaded) {
                            viewModel.loadBaseData()
                            logFinish()
                        }

                        GetUpdateBaseJob.progress.removeObserver(this)
                    }
                } else if (progress == 100) {
                    viewModel.loadBaseData()
                    logFinish()

                    GetUpdateBaseJob.progress.removeObserver(this)
                }
            }
        })

        observeState()
    }

    /**
     * Cancelling before starting leaves one job chain running; the reload's result comes back
     * through handleState.
     */
    private fun restartUpdate() {
        jobsRunner.cancel(requireContext())
        jobsRunner.start(requireContext())
        viewModel.loadBaseData()
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner, ::handleState)
    }

    private fun handleState(state: ResourceState<*>) {
        when (state) {
            is ResourceState.Success<*> -> {
                // Example: a list of 0 items shows the error dialog after 2000 ms, while 5 items
                // call onLoaded after 1000 ms.
                itemCount = (state.data as List<*>).size
                dataLoaded = true

                if (itemCount == 0) {
                    binding.statusText.text = GetUpdateBaseJob.messageRes()?.let { messageRes ->
                        getString(messageRes)
                    }

                    // isAdded guards the delayed call, because the fragment may have left its
                    // activity during the delay and requireActivity would then throw.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isAdded) showErrorDialog()
                    }, 2000)
                    // The loading flag is cleared right away, before the dialog appears.
                    prefs.setLoading(false)
                } else {
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isAdded) onLoaded()
                    }, 1000)
                }
            }

            is ResourceState.Error -> {
                // An Error with a null error leaves the status text as it was.
                state.result.error?.let {
                    binding.statusText.text = it.toString()
                }
            }
        }
    }

    private fun showErrorDialog() {
        AlertDialog.Builder(requireActivity())
            .setCancelable(false)
            .setNegativeButton(R.string.cancel, ::onErrorExit)
            .setPositiveButton(R.string.retry, ::onErrorRetry)
            .setMessage("Something went wrong please try again")
            .create()
            .show()
    }

    /**
     * Cancel after a failed load closes the whole hosting activity, not just the dialog.
     */
    private fun onErrorExit(dialog: DialogInterface, button: Int) {
        dialog.dismiss()
        activity?.finish()
    }

    private fun onErrorRetry(dialog: DialogInterface, button: Int) {
        dialog.dismiss()
        restartUpdate()
    }

    private fun dismissDialog(dialog: DialogInterface, button: Int) {
        dialog.dismiss()
    }

    private fun retryUpdate(dialog: DialogInterface, button: Int) {
        dialog.dismiss()
        restartUpdate()
    }

    /**
     * Goes to the next screen in the nav graph only when offerState is true inside SetupActivity.
     * Otherwise, including when accountData is null, it marks the first load done, starts the
     * built intent and finishes the activity.
     */
    private fun onLoaded() {
        val accountData: AccountData? = viewModel.accountData.value?.data

        if (accountData?.offerState == true && activity is SetupActivity) {
            navigateForward()
            prefs.setLoading(false)
        } else {
            prefs.putInt("KEY_FIRST_LOAD", 1)
            startActivity(intentBuilder.create())
            prefs.setLoading(false)
            activity?.finish()
        }
    }

    // Requires at least 100 MB of free storage for the update
    private fun isLowStorage(): Boolean {
        // 100L * 1024 * 1024 is 104,857,600 bytes.
        return !StorageUtils.hasFreeSpace(requireContext(), 100L * 1024 * 1024)
    }

    /**
     * Does nothing while KEY_FIRST_LOAD is 0. Otherwise it builds a deep-link URI for the current
     * locale and navigates with NavOptionsFactory options.
     */
    private fun navigateForward() {
        val firstLoad = prefs.getInt("KEY_FIRST_LOAD")
        if (firstLoad == 0) {
            return
        }

        val uri = deeplinks.buildUri(false, prefs.getLocale())
        val req = NavDeepLinkRequest.Builder
            .fromUri(uri)
            .build()

        findNavController().navigate(
            req,
            NavOptionsFactory.create()
        )
    }

    /**
     * Can run on many progress changes, so the line may be logged more than once.
     */
    fun logFinish() {
        appLogs.log("Auth_form finish GetUpdateBaseJob")

    }
}
