package app.flow

import androidx.lifecycle.LifecycleOwner

/**
 * A callback that registers the view binding observer on the lifecycle of each lifecycle owner it receives.
 */
class BinderCallback(private val viewBinder: ViewBindingObserver<*> ) : (LifecycleOwner?) -> Unit {

    /**
     * Adds the view binding observer to the given owner's lifecycle.
     */
    override fun invoke(owner: LifecycleOwner?) = owner!!.lifecycle.addObserver(viewBinder)
}
