package app.flow

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import fr.syvator.app.ui.chat.ReactionModalBottomSheet

/**
 * A lifecycle observer for the ReactionModalBottomSheet that observes the sheet's view lifecycle owners
 * and registers the view binding observer on each of them.
 */
class SheetLifecycleObserver(private val sheet: ReactionModalBottomSheet, private val binder: ViewBindingObserver<*>) : DefaultLifecycleObserver {

    /**
     * Called when the lifecycle owner's state changes to CREATED.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // The sheet is the owner here, and onDestroy removes every observer held for that owner,
        // not only this wrapper. Each emitted owner gets the binder added to its lifecycle.
        sheet.viewLifecycleOwnerLiveData.observe(sheet, ObserverWrapper(BinderCallback(binder)))
    }

    /**
     * Called when the lifecycle owner's state changes to DESTROYED.
     */
    override fun onDestroy(owner: LifecycleOwner) = sheet.viewLifecycleOwnerLiveData.removeObservers(sheet)
}
