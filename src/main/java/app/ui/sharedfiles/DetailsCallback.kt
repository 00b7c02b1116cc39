/*
 * Works as one untyped callback whose mode sets what it does. Mode 0 turns a tapped tab into a
 * tab-index action for the detail view model. Any other mode opens the link of a details record
 * through a URI handler.
 */
package app.ui.sharedfiles

import fr.syvator.app.domain.entities.ncbi.DetailsInfo
import fr.syvator.app.ui.sharedfiles.ShareAction
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailFragment
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel
import timber.log.Timber

internal class DetailsCallback(private val mode: Int, private val host: Any, private val data: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                value as DetailTabItem
                val vm = (host as SharedFilesDetailFragment).viewModel as SharedFilesDetailsViewModel
                // The index is the tab's position in the data list, or -1 when the list holds no
                // equal tab.
                vm.process(ShareAction.SetCurrentTabIndex((data as ArrayList<*>).indexOf(value)))
            }
            else -> {
                value as Int
                val launcher = host as androidx.compose.ui.platform.UriHandler
                val linkInfo = data as DetailsInfo
                try {
                    launcher.openUri(linkInfo.details.link)
                } catch (e: Exception) {
                    Timber.d(e, "Failed to open uri")
                }
            }
        }
    }
}
