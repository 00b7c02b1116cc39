/*
 * Hosts the share flow's Compose UI. On creation it enables edge-to-edge drawing and collects
 * ShareViewModel's state as Compose state. It forwards the view model's navigation events to a
 * NavController remembered across recompositions. It then renders ShareScreen inside AppTheme,
 * invoking the value ShareScreen returns to emit the content.
 */
package fr.syvator.app.ui.share

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.navigation.compose.rememberNavController
import app.chan.form.SwitchAction
import app.common.LazyFactory
import app.form.pager.AppTheme
import app.navigation.NavigationEventsEffect
import app.share.ShareActivityBase

class ShareActivity : ShareActivityBase() {
  internal val lazyViewModel = LazyFactory.create(SwitchAction(2, this))
  private val viewModel by viewModels<ShareViewModel>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()
    setContent {
      val navController = rememberNavController()
      val state = viewModel.state.collectAsState()
      NavigationEventsEffect(events = viewModel.navigationEvents, navController = navController)
      AppTheme(false) {
        ShareScreen(navigator = navController, state = state, activity = this@ShareActivity)()
      }
    }
  }
}
