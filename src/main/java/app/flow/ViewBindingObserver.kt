package app.flow

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import fr.syvator.app.ui.chat.ReactionModalBottomSheet

/**
 * A lifecycle observer for the ReactionModalBottomSheet that manages the binding of a view to the bottom sheet.
 */
class ViewBindingObserver<T : androidx.viewbinding.ViewBinding>(
    private val sheet: ReactionModalBottomSheet,
    private val viewBinder: (View) -> T,
    private val unbinder: (T) -> Unit
) : DefaultLifecycleObserver {

    /**
     * The binding to the view.
     */
    var binding: T? = null

    init {
        // Registration happens on construction, so every instance hooks itself into the sheet;
        // binding is still null at this point.
        sheet.lifecycle.addObserver( SheetLifecycleObserver(sheet, this))
    }

    /**
     * Called when the lifecycle owner's state changes to DESTROYED.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The unbinder runs only if a binding was set. Clearing it afterwards keeps a later
        // onDestroy from unbinding the same binding twice.
        binding?.let { unbinder(it) }
        binding = null
    }
}
