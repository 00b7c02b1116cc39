/*
 * Opens the module config screen with the fragment's key and this module as bundled arguments,
 * using ChanModuleNavOptions' fade animations. If the fragment has no navigation controller, it
 * does nothing.
 */
package fr.syvator.app.ui.chan.module

import androidx.navigation.NavController
import androidx.navigation.navOptions
import fr.syvator.app.R
import fr.syvator.app.domain.entities.ChanModule
import module.ChanModuleConfigFragmentArgs
import app.flow.getNavigationController

public class NavigateToConfigAction(
  private val fragment: ChanModuleHomeFragment,
  private val module: ChanModule,
 ) : () -> Unit {
  override operator fun invoke() {
    val nav: NavController? = getNavigationController(fragment)
    if (nav == null) return
    nav.navigate(R.id.chanModuleConfigFragment, ChanModuleConfigFragmentArgs(key =
        fragment.navArgs.value.key, module = module).toBundle(),
        navOptions(ChanModuleNavOptions))
  }
}
