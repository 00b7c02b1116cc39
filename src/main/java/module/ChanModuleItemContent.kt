/*
 * Shows a title bar with the module's localized name and an action built from the fragment and
 * module.
 */
package module

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import strings.localizedString
import app.search.navigationTitleBar
import fr.syvator.app.ui.chat.details.nameStrRes
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.ui.chan.module.ChanModuleHomeFragment
import fr.syvator.app.ui.chan.module.NavigateToConfigAction

@Composable
fun ChanModuleItemContent(
    module: ChanModule,
    fragment: ChanModuleHomeFragment,
) {
    val title = localizedString(module.nameStrRes)
    // Remembered per fragment and module, so recomposition reuses one action and a new one is made
    // only when either changes.
    val navigationAction = remember(fragment, module) { NavigateToConfigAction(fragment, module) }
    navigationTitleBar(
        navigationTitle = title,
        navigationAction = navigationAction,
    )
}
