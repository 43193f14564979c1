/*
 * Lets the user either pick a company from a searchable list or, with the switch on, type a card
 * name, and hands the choice to a parent BuildLoyaltyCardFragment before closing. Text edits go to
 * viewModel.search, and both the full list and search results from the view model are pushed into
 * CompaniesListAdapter. Its clicks land in onCompanySelected and are kept in
 * viewModel.selectedCompany. Save reads the switch to decide which of the two values to pass on.
 */
package com.evsario.loyalty_program.companies

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.Drawables
import app.common.Strings
import app.common.Styles
import keyboard.KeyboardHelper
import app.log.AppLog
import app.ui.extensions.showToast
import app.ui.extensions.showToastMessage
import app.ui.items.FragmentCompaniesBinding
import com.evsario.components.OnceValue
import com.evsario.data.model.AccountData
import com.evsario.loyalty_program.cards.builder.BuildLoyaltyCardFragment

class LoyaltyCompaniesFragment: CompaniesFragmentBase(), CompanySelectionListener {

    private lateinit var binding: FragmentCompaniesBinding
    private val viewModel: LoyaltyCompaniesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style is set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, Styles.dialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCompaniesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Refresh starts before the observers are attached; LiveData hands its latest value to an
        // observer when it starts, so an early result is not lost.
        viewModel.refresh()

        val account = AccountData.getStored()
        // The drawables depend on the stored account's flag; a missing account gets the off set,
        // and only the on set restyles the name field.
        if (account != null && account.isSegmentFlagSet()) {
            binding.cardSwitch.setBackgroundResource(Drawables.switchBackgroundOn)
            binding.cardSwitch.setThumbResource(Drawables.switchThumbOn)
            binding.editName.setBackgroundResource(Drawables.nameBackgroundOn)
        } else {
            binding.cardSwitch.setBackgroundResource(Drawables.switchBackgroundOff)
            binding.cardSwitch.setThumbResource(Drawables.switchThumbOff)
        }

        observeViewModel()

        binding.editName.addTextChangedListener(object: TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // Runs on every change, including the clears done by refresh and by the switch,
                // which start a search with empty text.
                viewModel.search(s.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }
        })

        setupRecyclerView()
        setupListeners()    // ПРИВЯЗКА КЛИКОВ
    }

    override fun onCompanySelected(item: CompanyItem?) {
        // Called by the adapter; the item is null after the selected row is clicked again.
        viewModel.selectedCompany = item
    }

    private fun setupListeners() {
        binding.swipeRefresh.setOnRefreshListener {
            // Clearing the field triggers a search through the watcher before the list is
            // reloaded.
            binding.editName.text = null
            viewModel.refresh()
        }

        binding.cardSwitch.setOnCheckedChangeListener { _, isChecked ->
            onSwitchChanged(isChecked)
        }

        binding.backButton.setOnClickListener {
            onBackClicked()
        }

        binding.saveButton.setOnClickListener {
            onSaveClicked()
        }
    }

    private fun onSwitchChanged(checked: Boolean) {
        viewModel.busy = checked

        // With the switch on, the list is hidden and the name field takes focus; turning it off
        // hides the keyboard.
        binding.swipeRefresh.visibility = if (!checked) View.VISIBLE else View.GONE

        binding.editName.text = null

        if (checked) {
            binding.editName.requestFocus()
        } else {
            KeyboardHelper.hideKeyboard(binding.editName)
            binding.editName.clearFocus()
        }
    }

    private fun onBackClicked() {
        dismiss()
    }

    private fun onSaveClicked() {
        if (binding.cardSwitch.isChecked) {
            val name = binding.editName.text.toString()

            if (name.isNotBlank()) {
                (parentFragment as? BuildLoyaltyCardFragment)?.setCardName(name)
                dismiss()
            } else {
                context?.showToast(Strings.nameRequired)
            }
        } else {
            val company = viewModel.selectedCompany

            if (company == null) {
                context?.showToast(Strings.companyRequired)
            } else {
                // A parent of any other type gets nothing here, yet the dialog still closes.
                dismiss()
                (parentFragment as? BuildLoyaltyCardFragment)?.setCompany(company)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) { result ->
            handleLoading(result)
        }

        viewModel.errorsLiveData.observe(viewLifecycleOwner) {
            showError(it)
        }

        viewModel.companiesLiveData.observe(viewLifecycleOwner) {
            // The full list replaces the adapter contents, which resets the adapter's selected row
            // while viewModel.selectedCompany keeps its value.
            submitCompanies(it!!)
        }

        viewModel.searchQuery.observe(viewLifecycleOwner) {
            updateCompanies(it)
        }
    }

    private fun handleLoading(result: Pair<*, Boolean>) {
        // Only the flag in the pair's second slot is used; true shows the refresh spinner.
        val status = result.second
        if (status) showLoading()
        else hideLoading()
    }

    private fun showError(error: OnceValue<String>) {
        val errorString = error.take()
        if (errorString != null) {
            context?.let {
                // A null from take() shows nothing; a blank message is replaced by the generic
                // unknown-error text.
                val s = if (errorString.isBlank()) getString(Strings.unknownError)
                else errorString
                it.showToastMessage(s)
            }
        }
    }

    private fun updateCompanies(items: List<CompanyItem>?) {
        try {
            // A null or empty search result is skipped, so the rows shown before stay on screen.
            if (items != null && items.isNotEmpty()) {
                (binding.recyclerView.adapter as CompaniesListAdapter)
                    .submitList(items)
            }
        } catch (e: StringIndexOutOfBoundsException) {
            // This exception is logged with the list size and not rethrown.
            AppLog.debug("listSize= ${items?.size}")
        }
    }

    private fun submitCompanies(items: List<CompanyItem>) {
        (binding.recyclerView.adapter as CompaniesListAdapter). submitList(items)
    }

    private fun setupRecyclerView() {
        // A new adapter comes with each view, so its selection starts empty even if
        // viewModel.selectedCompany still holds a company.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // ПЕРЕДАЕМ LISTENER В АДАПТЕР
        binding.recyclerView.adapter = CompaniesListAdapter(this)
    }

    fun showLoading() {
        binding.swipeRefresh.isRefreshing = true
    }

    fun hideLoading() {
        binding.swipeRefresh.isRefreshing = false
    }
}
