/*
 * Shows today's step total from the fitness history client against the account's step target, and
 * lists details loaded through the shared MainViewModel. On view creation it picks the B2B or
 * non-B2B theme from the stored account. It then either asks the user to change device, when the
 * account's invalid source is "UDID", or runs ensureFitSetup, and a swipe refresh repeats the same
 * choice. ensureFitSetup needs a signed-in Google account and the fitness app; with both it reads
 * steps, builds the recycler and starts observing the view model. Dialogs handle rebinding the
 * Google account, installing the fitness app and terminating, and their success paths pop back to
 * the main fragment. Views are found through a cache that is cleared when the view is destroyed.
 */
package ge.beeline.odp.mvvm.main.gbs

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.tasks.Task
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.Link

import viewmodel.ViewModelFactory

import ge.beeline.odp.App
import ge.beeline.odp.R
import ge.beeline.odp.mvvm.account.build.LinkAccountFragment
import ge.beeline.odp.mvvm.main.MainViewModel

import javax.inject.Inject

import me.bastanfar.semicirclearcprogressbar.SemiCircleArcProgressBar

import common.Event
import common.PackageUtils
import common.Resource

import links.LinkOpener

import analytics.FirebaseLogger

import base.BaseFragment

import db.LogDatabase

import details.GbsDetails

import dialogs.AppDialog

import logging.Logger

import parsing.NumberParser

import extensions.showError
import extensions.showMessage

class GbsResultFragment :
    BaseFragment(R.layout.fragment_gbs_result) {

    /**
     * Read only by the lazy viewModel below, so it has to be injected before viewModel is first
     * touched.
     */
    @Inject
    lateinit var factory: ViewModelFactory

    @Inject
    lateinit var gbsRepository: FirebaseLogger

    /**
     * Handed to LinkOpener when the fitness app's store page is opened.
     */
    @Inject
    lateinit var logDB: LogDatabase

    /**
     * Scoped to the activity, so this fragment shares one MainViewModel with the other fragments
     * of the same activity. Because it uses requireActivity, it can only be first read while the
     * fragment is attached.
     */
    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), factory).get(MainViewModel::class.java)
    }
    /**
     * Computed once, on first read, through AccountDataSupplier, so later changes to the stored
     * preference are not seen by this fragment instance. A null value gets the B2B theme in the
     * branches below.
     */
    val accountData: AccountData? by lazy(AccountDataSupplier)

    /**
     * Runs while the object is constructed, so the injected fields are filled before any lifecycle
     * callback uses them.
     */
    init {
        App.appComponent
            .inject(this)
    }

    /**
     * Both are set in onViewCreated, and startSignIn reads gsc, so sign-in cannot be started
     * before the view exists.
     */
    private lateinit var gsc: GoogleSignInClient
    private lateinit var gso: GoogleSignInOptions
    /**
     * Asks for activity recognition and fine location in one request, with LinkAccountFragment's
     * request code. The request goes through the activity, so the result reaches the activity's
     * callback rather than this fragment's.
     */
    private fun requestActivityPermissions() {
        val permissions =arrayOf(
            android.Manifest.permission.ACTIVITY_RECOGNITION,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        )

        ActivityCompat.requestPermissions(
            requireActivity(),
            permissions,
            LinkAccountFragment.permissionsRequestCode
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only activity recognition is checked, so a missing location grant on its own does not
        // trigger the request.
        if (!hasActivityRecognitionPermission()) {
            requestActivityPermissions()
        }
    }

    private fun hasActivityRecognitionPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.ACTIVITY_RECOGNITION
        ) == PackageManager.PERMISSION_GRANTED
    }

    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the options from the default sign-in set with the ID request added; the client
        // built from them is the one startSignIn launches.
        gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).b().requestId().build()
        gsc = GoogleSignIn.getClient(requireActivity(), gso)

        // A missing account and a B2B account share the btb colours and icon; only a non-null
        // account that is not B2B gets btc.
        if (accountData == null || accountData?.isB2B() == true) {
            (getViewById(R.id.txtStepProgress) as TextView).setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.step_progress_color_btb
                    )
                )
            )
            (getViewById(R.id.stepProgress) as SemiCircleArcProgressBar).setProgressBarColor(
                ContextCompat.getColor(requireContext(), R.color.step_progress_color_btb)
            )
            (getViewById(R.id.imgSteps) as ImageView).setImageResource(R.drawable.step_icon_big_btb)
        } else {
            (getViewById(R.id.stepProgress) as SemiCircleArcProgressBar).setProgressBarColor(resources.getColor(R.color.step_progress_color_btc))
            (getViewById(R.id.txtStepProgress) as TextView).setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.step_progress_color_btc
                    )
                )
            )
            (getViewById(R.id.imgSteps) as ImageView).setImageResource(R.drawable.step_icon_big_btc)
        }
        (getViewById(R.id.txtDetalization) as TextView).text =
            getString(R.string.gbs_txt_detalization, accountData?.gbs?.targetStep.toString())
        Logger.log("myUDID = ${accountData?.gbs?.invalidSource?.source}")
        // Kotlin's String?.equals is null-safe, so a missing gbs or source compares unequal to
        // "UDID" and falls through to ensureFitSetup.
        if (accountData?.gbs?.invalidSource?.source.equals("UDID")) {
            showChangeDeviceDialog()
        } else {
            ensureFitSetup()
        }
        (getViewById(R.id.refresh) as SwipeRefreshLayout).setOnRefreshListener {
            // A refresh repeats the device check from view creation instead of only reloading the
            // details.
            onRefreshRequested(this)
        }
        (getViewById(R.id.txtDetails) as TextView).setOnClickListener {
            // Tapping the details text opens the terminate dialog.
            showTerminateDialog()
        }
    }

    /**
     * Requests the daily total for DataType.D from the history client of the last signed-in
     * account. With no account it does nothing, and the step text keeps whatever it showed. The
     * result arrives asynchronously, which is why updateStepCount first checks that the view still
     * exists.
     */
    fun readStepData() {
        val account = GoogleSignIn.getLastSignedInAccount(requireActivity())
        if (account != null) {
            Fitness.getHistoryClient(requireActivity(), account)
                .readDailyTotal(DataType.D)
                .addOnSuccessListener { dataSet ->
                    updateStepCount(dataSet)
                }
                .addOnFailureListener { e ->
                    logError(e)
                }
        }
    }

    /**
     * Failures are only printed; the step text and arc keep their previous values.
     */
    private fun logError(e: Exception) {
        e.printStackTrace()
    }

    /**
     * Writes the first data point's first field as the step text, or 0 when the set is empty. It
     * then parses that text back to an int to set the arc percent. Any exception in these steps is
     * caught, so a failing value can leave the text set while the arc is unchanged. Example: a
     * value of 4500 with a target of 10000 sets the arc to 45.
     */
    private fun updateStepCount(dataSet: DataSet) {
        try {
            // The view may already be gone when the fitness result arrives
            if ((getViewById(R.id.txtStepProgress) as TextView?) == null) {
                return
            }
            // Only the first point and its first field are read; any further points are not shown.
            if (dataSet.dataPoints.isNotEmpty()) {
                val point = dataSet.dataPoints[0]
                (getViewById(R.id.txtStepProgress) as TextView).text =
                    point.getValue(point.dataType.fields[0]).toString()
            } else {
                (getViewById(R.id.txtStepProgress) as TextView).text = 0.toString()
            }

            (getViewById(R.id.stepProgress) as SemiCircleArcProgressBar).setPercent(
                Integer.valueOf(
                    calculatePercent(
                        NumberParser.toInt(
                            (getViewById(R.id.txtStepProgress) as TextView).text.toString()
                        )
                    )
                )
            )
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Integer division truncates: 4500 steps against a 10000 target gives 450000 / 10000 = 45, and
     * 9999 steps gives 99. Above the target the result passes 100, for example 15000 gives 150.
     * The target is turned into text and parsed back, so a null target throws
     * NumberFormatException, which the catch in updateStepCount absorbs.
     */
    fun calculatePercent(current: Int): Int {
        val goal = accountData?.gbs?.targetStep
        return (current * 100) / goal.toString().toInt()
    }

    /**
     * Keyed by view ID. Entries belong to the current view hierarchy only, which is why
     * onDestroyView empties the map.
     */
    private val viewsById = mutableMapOf<Int, View>()

    // Looks up a view of this fragment's layout, caching the ones found
    fun getViewById(id: Int): View? {
        // On a miss it falls back to findViewById on the current view. When there is no view or
        // the ID is not found it returns null and caches nothing, so the next call searches again.
        return viewsById[id] ?: view?.findViewById<View>(id)?.also {
            viewsById[id] = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a fragment coming back from the back stack would get views from its
        // destroyed hierarchy instead of the new one.
        viewsById.clear()
    }

    /**
     * Reuses the terminate dialog layout but hides both terminate buttons and the note, leaving
     * the title and btnDone. btnDone opens the fitness app, or the install dialog when the app is
     * missing. ensureFitSetup shows this dialog when the Fit read permissions are absent.
     */
    private fun showCheckAccountDialog() {
        val builder = AlertDialog.Builder(requireContext(), R.style.Dialog_Alert_Theme_IOS)
        val v: View =
            layoutInflater.inflate(R.layout.gbs_terminate_dialog, null)
        builder.setView(v)
        val dialog = builder.create()


        if (accountData == null || accountData?.isB2B() == true) {
            v.findViewById<Button>(R.id.btnDone).setBackgroundResource(R.drawable.btn_gradient_btb)
        } else {
            v.findViewById<Button>(R.id.btnDone).setBackgroundResource(R.drawable.btn_gradient_rest)
        }
        v.findViewById<Button>(R.id.btnTerminate).visibility =
            View.GONE
        v.findViewById<Button>(R.id.btnTerminated).visibility = View.GONE
        v.findViewById<TextView>(R.id.detailOtp).visibility = View.GONE
        v.findViewById<TextView>(R.id.detailHeader).text =
            getString(R.string.gbs_check_account_title)
        v.findViewById<Button>(R.id.btnDone).visibility = View.VISIBLE

        // The install check runs at click time, so an app removed after the dialog opened still
        // leads to the install dialog. The launch intent is fetched before the check but used only
        // on the installed branch.
        v.findViewById<Button>(R.id.btnDone).setOnClickListener { view ->
            val launchIntent = requireContext().packageManager.getLaunchIntentForPackage(
                "com.google.android.apps.fitness"
            )
            if (!isFitInstalled()) {
                showFitInstallDialog()
                dialog.dismiss()
            } else {
                startActivity(launchIntent)
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Its only caller passes this, and it makes the same device-or-setup decision as
     * onViewCreated.
     */
    private fun onRefreshRequested(
        fragment: GbsResultFragment
    ) {
        val data = fragment.accountData
        val source = data?.gbs?.invalidSource?.source
        if (source.equals("UDID")) {
            fragment.showChangeDeviceDialog()
        } else {
            fragment.ensureFitSetup()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun observeViewModel() {

        viewModel.gbsDetailsLoading
            .observe(
                viewLifecycleOwner
            ) { refreshing ->
                val refreshLayout = getViewById(
                    R.id.refresh
                ) as SwipeRefreshLayout
                refreshLayout
                    .setRefreshing(
                        refreshing
                    )
            }

        viewModel.loadGbsDetails()

        viewModel.gbsDetails
            .observe(viewLifecycleOwner) { res ->
                when (res) {
                    is Resource.Success -> {
                        // getContentIfNotHandled may return null, and then the list is left
                        // unchanged.
                        val stp = (res.data as Event<*>).getContentIfNotHandled() as GbsDetails?
                        stp?.let {
                            (getViewById(R.id.detailRecycler) as RecyclerView).adapter?.notifyDataSetChanged()

                            ((getViewById(R.id.detailRecycler) as RecyclerView).adapter as GbsResultAdapter).setItems(
                                it.items
                            )
                        }
                    }
                    is Resource.Error -> {
                        (res.error
                            .getContentIfNotHandled() as Throwable?)
                            ?.let { throwable ->
                                G()?.let { it.showError(throwable) }
                            }
                    }
                }
            }
    }

    /**
     * Checks for the fitness app by its package name through the activity's package manager.
     */
    private fun isFitInstalled(): Boolean {
        return PackageUtils.isPackageInstalled(
            "com.google.android.apps.fitness",
            requireActivity().packageManager
        )
    }

    /**
     * Both confirm and cancel stop the refresh spinner and call n2 on the dialog; confirm also
     * opens the fitness app's store page. This dialog is reached from ensureFitSetup and from the
     * check-account dialog when the app is missing.
     */
    fun showFitInstallDialog() {
        AppDialog
            .newInstance(
                getString(R.string.gbs_check_account_title),
                isDeviceIdDialog = false
            ).apply {
                setOnConfirmClickListener {
                    onInstallFitClicked(
                        this@GbsResultFragment,
                        this,
                        it
                    )
                }
                setOnCancelClickListener {
                    onFitDialogCancel(
                        this@GbsResultFragment,
                        this,
                        it
                    )
                }
            }.B2(F(), "")
    }

    private fun onInstallFitClicked(
        fragment: GbsResultFragment,
        dialog: AppDialog,
        view: View
    ) {
        LinkOpener
            .openLink(
                fragment.requireContext(),
                Link(
                    "https://play.google.com/store/apps/details?id=com.google.android.apps.fitness"
                ),
                null,
                fragment.logDB
            )
        // Both buttons clear the spinner whichever path opened the dialog, since a swipe refresh
        // may be what led here.
        val refresh = fragment.getViewById(
            R.id.refresh
        ) as SwipeRefreshLayout
        refresh.setRefreshing(
            false
        )
        dialog.n2()
    }

    private fun onFitDialogCancel(
        fragment: GbsResultFragment,
        dialog: AppDialog,
        view: View
    ) {
        val refresh = fragment.getViewById(
            R.id.refresh
        ) as SwipeRefreshLayout
        refresh.setRefreshing(
            false
        )
        dialog.n2()
    }

    /**
     * Shown when the account's invalid source is "UDID". btnTerminate confirms and btnTerminated
     * cancels; btnDone is themed but gets no click listener here.
     */
    private fun showChangeDeviceDialog() {
        val builder = AlertDialog.Builder(requireActivity(), R.style.Dialog_Alert_Theme_IOS)
        val v: View =
            layoutInflater.inflate(R.layout.gbs_terminate_dialog, null)
        builder.setView(v)
        val dialog = builder.create()

        v.findViewById<TextView>(R.id.detailHeader).text =
            getString(R.string.gbs_change_device_title)
        v.findViewById<TextView>(R.id.detailOtp).text =
            getString(R.string.gbs_change_device_title_note)

        // The same theme split as onViewCreated, with the condition reversed: only a non-null
        // account that is not B2B gets the rest drawables.
        if (accountData != null && accountData?.isB2B() == false) {
            v.findViewById<Button>(R.id.btnTerminate).setBackgroundResource(R.drawable.btn_gradient_rest)
            v.findViewById<Button>(R.id.btnTerminated).setBackgroundResource(R.drawable.btn_border_stroke)
            v.findViewById<Button>(R.id.btnDone).setBackgroundResource(R.drawable.btn_gradient_rest)
        } else {
            v.findViewById<Button>(R.id.btnTerminate).setBackgroundResource(R.drawable.btn_gradient_btb)
            v.findViewById<Button>(R.id.btnDone).setBackgroundResource(R.drawable.btn_gradient_btb)
            v.findViewById<Button>(R.id.btnTerminated).setBackgroundResource(R.drawable.btn_border_stroke_btb)
        }

        // Captured when the dialog opens, and confirm branches on this snapshot rather than on the
        // account at click time.
        val currentAccount = GoogleSignIn.getLastSignedInAccount(requireContext())

        v.findViewById<Button>(R.id.btnTerminate).setOnClickListener {
            onChangeDeviceConfirm(
                currentAccount,
                this,
                dialog,
                it
            )
        }
        v.findViewById<Button>(R.id.btnTerminated).setOnClickListener {
            onChangeDeviceCancel(
                this,
                dialog,
                it
            )
        }
        dialog.show()
    }

    /**
     * With no signed-in account it starts Google sign-in, and onActivityResult does the binding
     * afterwards. Otherwise it binds the y() text of the last signed-in account straight away and
     * observes the bind result. In both cases the spinner stops and the dialog closes.
     */
    private fun onChangeDeviceConfirm(
        currentAccount: GoogleSignInAccount?,
        fragment: GbsResultFragment,
        dialog: AlertDialog,
        view: View
    ) {
        when (currentAccount) {
            null -> {
                fragment.startSignIn()
                val refresh =
                    fragment.getViewById(R.id.refresh) as SwipeRefreshLayout
                refresh.setRefreshing(false)
                dialog.dismiss()
            }
            else -> {
                val model = fragment.viewModel
                // Looks the account up again instead of reusing the captured currentAccount.
                val account = GoogleSignIn.getLastSignedInAccount(
                    fragment.requireContext()
                )
                model
                    .bindGbsAccount(account?.y().toString())
                // Only a Success result acts; see onAccountReloaded.
                fragment.viewModel.bindGbsAccountResult
                    .observe(fragment.viewLifecycleOwner) { response ->
                        onAccountReloaded(
                            fragment,
                            response
                        )
                    }
            }
        }
        // The non-null cast throws when the refresh view cannot be found, and the catch keeps that
        // from skipping dialog.dismiss below.
        try {
            val refresh = fragment.getViewById(R.id.refresh) as SwipeRefreshLayout
            refresh.setRefreshing(false)
        } catch (e: Exception) {
            e.stackTrace
        }
        dialog.dismiss()
    }

    /**
     * Only Success acts: account data is refreshed before the pop to the main fragment. Errors and
     * other states are ignored.
     */
    private fun onAccountReloaded(
        fragment: GbsResultFragment,
        response: Resource<*>
    ) {
        when (response) {
            is Resource.Success -> {
                fragment.viewModel.refreshAccountData()
                fragment.navigateToMain()
            }
        }
    }

    /**
     * Stops the spinner, then closes the dialog, without binding anything.
     */
    private fun onChangeDeviceCancel(
        fragment: GbsResultFragment,
        dialog: AlertDialog,
        view: View
    ) {
        val refresh = fragment.getViewById(
            R.id.refresh
        ) as SwipeRefreshLayout
        refresh.setRefreshing(
            false
        )
        dialog.dismiss()
    }

    /**
     * Unlike the other uses of this layout, it wires all three buttons. btnTerminate starts
     * termination, btnTerminated only closes, and btnDone pops to the main fragment.
     */
    private fun showTerminateDialog() {
        val builder = AlertDialog.Builder(requireContext(), R.style.Dialog_Alert_Theme_IOS)
        val v: View =
            layoutInflater.inflate(R.layout.gbs_terminate_dialog, null)
        builder.setView(v)
        val dialog = builder.create()

        if (accountData != null && accountData?.isB2B() == false) {
            v.findViewById<Button>(R.id.btnTerminate).setBackgroundResource(R.drawable.btn_gradient_rest)
            v.findViewById<Button>(R.id.btnTerminated).setBackgroundResource(R.drawable.btn_border_stroke)
            v.findViewById<Button>(R.id.btnDone).setBackgroundResource(R.drawable.btn_gradient_rest)
        } else {
            v.findViewById<Button>(R.id.btnTerminate).setBackgroundResource(R.drawable.btn_gradient_btb)
            v.findViewById<Button>(R.id.btnDone).setBackgroundResource(R.drawable.btn_gradient_btb)
            v.findViewById<Button>(R.id.btnTerminated).setBackgroundResource(R.drawable.btn_border_stroke_btb)
        }


        v.findViewById<Button>(R.id.btnTerminate).setOnClickListener {
            onTerminateConfirm(this, dialog, it)
        }
        v.findViewById<Button>(R.id.btnTerminated).setOnClickListener {
            onCloseClicked(dialog, it)
        }
        v.findViewById<Button>(R.id.btnDone).setOnClickListener {
            onRetryTerminate(this, dialog, it)
        }
        dialog.show()
    }

    private fun onCloseClicked(
        dialog: AlertDialog,
        view: View
    ) = dialog.dismiss()

    /**
     * Pops to the main fragment, then dismisses the dialog.
     */
    private fun onRetryTerminate(
        fragment: GbsResultFragment,
        dialog: AlertDialog,
        view: View
    ) {
        fragment.navigateToMain()
        dialog.dismiss()
    }

    /**
     * Starts termination and observes its result with the view lifecycle owner of whatever U()
     * returns. When U() or that owner is null, no observer is added. The dialog stays open here;
     * only onTerminateResult closes it.
     */
    private fun onTerminateConfirm(
        fragment: GbsResultFragment,
        dialog: AlertDialog,
        view: View
    ) {
        fragment.viewModel
            .terminateGbs()
        fragment.U()
            ?.viewLifecycleOwner
            ?.let {
                fragment.viewModel
                    .terminateGbsResult
                    .observe(it) { res ->
                        onTerminateResult(
                            fragment,
                            dialog,
                            res
                        )
                    }
            }
    }

    /**
     * A Success whose content has code 0 runs the completion path. That path calls t() on a client
     * built from the default sign-in options, shows the content's text, refreshes account data,
     * closes the dialog and pops to main. Any other code, or content already handled, leaves the
     * dialog open with no message. An Error result shows its throwable through showError.
     */
    private fun onTerminateResult(
        fragment: GbsResultFragment,
        dialog: AlertDialog,
        res: Resource<*>
    ) {
        when (res) {
            is Resource.Success -> {
                ((res.data as Event<*>)
                    .getContentIfNotHandled() as com.evsario.data.ussdmenu.Error?)
                    ?.let { resource ->
                        if (resource.code == 0) {
                            val signOptions =
                                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
                            val client =
                                GoogleSignIn.getClient(fragment.requireActivity(), signOptions)
                            client.t()
                            fragment.G()
                                ?.let {
                                    it.showMessage(
                                        resource.text
                                    )
                                }
                            fragment.viewModel
                                .refreshAccountData()
                            dialog.dismiss()
                            fragment.navigateToMain()
                            return
                        }
                    }
            }
            is Resource.Error -> {
                (res.error
                    .getContentIfNotHandled() as Throwable?)
                    ?.let { error ->
                        fragment.G()?.let { it.showError(error) }
                    }
            }
        }
    }

    /**
     * getResult throws ApiException when the sign-in task did not succeed, and the catch then
     * skips binding.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 3 is the request code of the Google sign-in started in startSignIn
        if (requestCode == 3) {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                task.getResult(ApiException::class.java)

                // Binds the newly signed-in account, the same call change-device confirm makes
                // when an account already exists.
                viewModel
                    .bindGbsAccount(GoogleSignIn.getLastSignedInAccount(requireContext())?.y().toString())
                viewModel.bindGbsAccountResult.observe(viewLifecycleOwner) {
                    when (it) {
                        is Resource.Success -> {
                            // Here navigation runs before refreshAccountData, the reverse of the
                            // order in onAccountReloaded.
                            navigateToMain()
                            viewModel
                                .refreshAccountData()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads gsc, which onViewCreated sets; calling this earlier throws
     * UninitializedPropertyAccessException.
     */
    private fun startSignIn() {
        val signInIntent = gsc.signInIntent
        startActivityForResult(signInIntent, 3)
    }

    /**
     * Checks read access for DataType.l and DataType.D on the last signed-in account. A false
     * result makes ensureFitSetup show the check-account dialog.
     */
    private fun hasFitPermissions(): Boolean {
        val fitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.l, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.D, FitnessOptions.ACCESS_READ)
            .build()

        return GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(requireActivity()), fitnessOptions)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the same layout given to the BaseFragment constructor, with attachToRoot false
        // because the fragment framework adds the view to the container itself.
        return inflater.inflate(
            R.layout.fragment_gbs_result,
            container,
            false
        )
    }

    /**
     * Pops only while this fragment is the current destination, so a second call after navigation
     * has already happened does nothing. Inclusive false keeps mainFragment on the stack as the
     * new top.
     */
    fun navigateToMain() {
        if (findNavController().currentDestination?.id == R.id.gbsResultFragment) {
            findNavController()
                .popBackStack(
                    R.id.mainFragment,
                    false
                )
        }
    }

    /**
     * Only stops the refresh indicator when there is no last signed-in account or its g() is null. setupRecyclerView
     * must run before observeViewModel because the details observer casts the recycler's adapter.
     * The Fit permission prompt is shown after the step read has been requested.
     */
    fun ensureFitSetup() {
        val googleAccount = GoogleSignIn.getLastSignedInAccount(requireActivity())

        if (googleAccount?.g() != null) {
            if (isFitInstalled()) {
                readStepData()
                setupRecyclerView()
                observeViewModel()
                if (!hasFitPermissions()) {
                    showCheckAccountDialog()
                }
            } else {
                showFitInstallDialog()
            }
        } else {
            (getViewById(R.id.refresh) as SwipeRefreshLayout?)?.setRefreshing(false)
        }
    }

    /**
     * Each call installs a new empty GbsResultAdapter, so a refresh clears the list until details
     * arrive again.
     */
    fun setupRecyclerView() {
        (getViewById(R.id.detailRecycler) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = GbsResultAdapter()
        }
    }
}
