package app.flow

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An Observer that forwards each emitted lifecycle owner to a [BinderCallback].
 */
class ObserverWrapper(private val callback: BinderCallback) : Observer<LifecycleOwner?>, FunctionAdapter {

    /**
     * Called when the LiveData emits a new value.
     *
     * @param t The new value.
     */
    override fun onChanged(t: LifecycleOwner?) = callback(t)

    /**
     * Returns the callback that was passed to the constructor.
     *
     * @return The callback that was passed to the constructor.
     */
    override fun getFunctionDelegate(): Function<*> = callback

    /**
     * Checks if this ObserverWrapper is equal to another object.
     *
     * @param other The object to compare to.
     * @return `true` if the other object is an adapting Observer wrapping an equal callback, `false` otherwise.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()

    /**
     * Returns a hash code value for the ObserverWrapper.
     *
     * @return A hash code value for the ObserverWrapper.
     */
    override fun hashCode(): Int = callback.hashCode()
}
