/*
 * Shows one card item passed in the fragment arguments. The item is read lazily from the "DATA"
 * entry and its title goes into the title view. The injected builder then turns the item into a
 * view using an async inflater, and that view is added to the container. Last, the view model is
 * asked to mark the item read.
 */
package com.evsario.letter_news.details

import android.os.Bundle
import android.view.View
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import cards.CardListLayoutBuilder
import com.evsario.components.BaseViewModel
import com.evsario.data.ussdmenu.CardItem
import com.evsario.letter_news.LetterNewsLayouts
import com.evsario.letter_news.databinding.FragmentLetterNewsDetailsBinding
import javax.inject.Inject

class LetterNewsDetailsFragment : HiltLetterNewsDetailsFragment(LetterNewsLayouts.fragmentLetterNewsDetails) {
    private val viewModel by viewModels<LetterNewsDetailsViewModel>()

    override fun getViewModel(): BaseViewModel = viewModel
    private val binding by viewBinding { fragment: LetterNewsDetailsFragment ->
        FragmentLetterNewsDetailsBinding.bind(fragment.requireView())
    }

    @Inject
    lateinit var cardListLayoutBuilder: CardListLayoutBuilder

    private lateinit var inflater: AsyncLayoutInflater

    /**
     * Null when there are no arguments or the "DATA" value is not a CardItem; the title and the
     * builder then receive null.
     */
    val item by lazy { readItemArgument() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before createCardView below, since reading the lateinit field earlier
        // throws.
        inflater = AsyncLayoutInflater(view.context)
        binding.title.text = item?.title
        val detailsView = cardListLayoutBuilder.createCardView(requireContext(), item, inflater)
        binding.container.addView(detailsView)
        // Runs on every view creation, so the mark-read request repeats whenever the view is
        // rebuilt.
        markItemRead()
    }

    private fun readItemArgument() = arguments?.getSerializable("DATA") as? CardItem

    private fun markItemRead() {
        viewModel.markItemRead(item)
    }
}
