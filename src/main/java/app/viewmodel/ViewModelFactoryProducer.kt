package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import fr.syvator.app.ui.share.ShareIntentFilterActivity
import fr.syvator.app.ui.share.ShareIntentFilterViewModel

/**
 * The factory producer that a screen hands to `viewModels`, chosen by [kind]; kind 1 builds the
 * share view model from [owner]'s parsed share and repository (read when the model is first made).
 */
class ViewModelFactoryProducer(private val kind: Int, private val owner: Any) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = when (kind) {
        1 -> (owner as ShareIntentFilterActivity).let { ShareIntentFilterViewModel.Factory(requireNotNull(it.parsedData), it.settings) }
        else -> throw IllegalArgumentException("Unknown view model kind $kind")
    }
}
