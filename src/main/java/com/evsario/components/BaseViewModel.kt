/*
 * Publishes a tag-and-flag pair on state, which BaseDialogFragment observes. True goes to the
 * positive callback and false to the negative one.
 */
package com.evsario.components

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
    val state = MutableLiveData<Pair<String, Boolean>>()
    fun showLoading() {
        // Calls without a tag use "BaseViewModel" as the tag.
        state.value = "BaseViewModel" to true
    }

    fun showLoadingFor(tag: String) {
        state.value = tag to true
    }

    fun hideLoading() {
        state.value = "BaseViewModel" to false
    }

    fun hideLoadingFor(tag: String) {
        state.value = tag to false
    }

    companion object
}
