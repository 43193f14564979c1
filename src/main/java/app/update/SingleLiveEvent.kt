package app.update

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * MutableLiveData that propagates a value to an observer only once, unless the value is assigned
 * again.
 * This is implemented by wrapping the Observer and only propagating notifications while the flag
 * is set to true.
 */
class SingleLiveEvent<T>: MutableLiveData<T>() {

    /**
     * Flag used to only notify an [Observer] the value has been updated if it is set to true.
     */
    private var pending = true

    /**
     * Adds an [Observer] that only notifies if [pending] is true.
     *
     * @see [observe]
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) =
        super.observe(owner, Observer<T> { t -> if (pending) {
            // The flag is shared by every observer, so only the first one notified receives each
            // assigned value; later observers skip it until the next assignValue.
            pending = false
            observer.onChanged(t)
        }})

    /**
     * Assigns the value and sets [pending] to true so that we will notify the Observer.
     */
    fun assignValue(value: T) {
        // Must be set before setValue, because setValue notifies active observers at once and they
        // read the flag during that call.
        pending = true
        super.setValue(value)
    }

}
