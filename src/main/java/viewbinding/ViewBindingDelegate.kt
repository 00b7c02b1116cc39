package viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding
import app.flow.ViewBindingObserver
import fr.syvator.app.ui.chat.ReactionModalBottomSheet
import kotlin.properties.ReadOnlyProperty

/**
 * The sheet's view binding: [bind] over its view on the first read while the view exists, kept by
 * a [ViewBindingObserver] until the view's lifecycle is destroyed (then [onViewDestroyed] gets it
 * and the next view is bound afresh).
 */
fun <T : ViewBinding> ReactionModalBottomSheet.viewBinding(
    bind: (View) -> T,
    onViewDestroyed: (T) -> Unit = {},
): ReadOnlyProperty<ReactionModalBottomSheet, T> {
    val observer = ViewBindingObserver(this, bind, onViewDestroyed)
    return ReadOnlyProperty { sheet, _ -> observer.binding ?: bind(sheet.requireView()).also { observer.binding = it } }
}
