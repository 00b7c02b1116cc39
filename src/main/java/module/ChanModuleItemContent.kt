package module

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.chan.form.localizedString
import app.search.NavigationTitleBar
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.ui.chan.module.ChanModuleHomeFragment
import fr.syvator.app.ui.chan.module.NavigateToConfigAction

@Composable
private fun ChanModuleItemContent(
    modules: List<ChanModule>,
    fragment: ChanModuleHomeFragment,
    index: Int,
) {
    // index must lie within modules, or this throws.
    val module = modules[index]
    val title = localizedString(module.nameStrRes)
    // Keyed on fragment and module, so the action is rebuilt only when either changes, not on
    // every recomposition.
    val navigationAction = remember(fragment, module) { NavigateToConfigAction(fragment, module) }
    NavigationTitleBar(
        title = title,
        navigationAction = navigationAction,
    )
}
