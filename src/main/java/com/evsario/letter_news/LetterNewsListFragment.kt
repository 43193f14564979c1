/*
 * Shows a refreshable news list. On view creation it attaches the adapter, observes the view
 * model's cards, and asks the view model to load items, load cards and reload cards. Each cards
 * update rebuilds the adapter list with the current items title as its header. Tapping a row
 * navigates to the card screen with that item's card bundled under "DATA". The positive and
 * negative callbacks switch the swipe refresh spinner on and off.
 */
package com.evsario.letter_news

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.evsario.components.BaseViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsario.letter_news.databinding.FragmentLetterNewsBinding
import com.evsario.letter_news.domain.LetterNewsViewModel
import app.navigation3.NavAnimOptions

class LetterNewsListFragment : LetterNewsBaseFragment(LetterNewsLayouts.fragmentLetterNews), LetterNewsComponent {
  private val binding by viewBinding { fragment: Fragment -> FragmentLetterNewsBinding.bind(fragment.requireView()) }
  private val viewModel by viewModels<LetterNewsViewModel>()

  /* BaseFragment implementation. */
  override fun getViewModel(): BaseViewModel = viewModel
  override fun onPositive() { binding.swipeRefreshLayout.isRefreshing = true }
  override fun onNegative() { binding.swipeRefreshLayout.isRefreshing = false }

  /* LetterNewsComponent implementation. */
  override fun inject(item: NewsItem) {
    val data = bundleOf("DATA" to item.cardItem)
    findNavController().navigate(LetterNewsIds.actionOpenCard, data, NavAnimOptions.createNavOptions())
  }

  /* Fragments callbacks. */
  override fun onResume() {
    super.onResume()
    // The title comes from the arguments under "DATA", or an empty string if the key is missing;
    // with no arguments the title passed is null.
    activity?.setTitle(arguments?.getString("DATA", ""))
  }
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupLayout()
    binding.swipeRefreshLayout.setOnRefreshListener { viewModel.reloadCards() }
    viewModel.apply {
      loadItems()
      loadCards()
      reloadCards()
    }
  }

  /* Private methods. */
  private fun setupLayout() {
    binding.recyclerView.adapter = NewsListAdapter(this)
    viewModel.cards.observe(viewLifecycleOwner) { bindItems(it) }
  }
  private fun bindItems(items: List<NewsItem>) {
    // Uses an empty header when items has no value yet.
    val cardsTitle = viewModel.items.value?.title ?: ""
    (binding.recyclerView.adapter as? NewsListAdapter)?.setItems(cardsTitle, items)
  }
}
