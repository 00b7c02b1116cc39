/*
 * Builds the status screen as a Material 3 Scaffold, with StatusScaffoldContent as the top bar,
 * StatusBodyContent in the bottom-bar slot and StatusScaffoldContent2 as the body, which receives
 * the scaffold's inner padding. The scroll behavior is shared by the modifier and the top bar, so
 * list scrolling can drive the bar.
 */
package fr.syvator.app.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import kotlin.Unit
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.input.nestedscroll.nestedScroll

@OptIn(ExperimentalMaterial3Api::class)
class StatusScaffold(
  val pauseWhenInactive: TopAppBarScrollBehavior,
  val alphaBackgroundColor: Long,
  val alphaBorderColor: Long,
  val containerPadding: MutableState<StatusViewModel.UiState>,
  val statusActivity: StatusActivity,
  val containerWidth: UriHandler,
  val uiState: MutableState<StatusViewModel.UiState>
) {
  @Composable
  operator fun invoke() {
      val fill = Modifier.fillMaxSize()
      // Fill-size modifier wired to nested scroll through pauseWhenInactive's connection, so the
      // scaffold sees the content's scrolling.
      val modifier = fill.nestedScroll(pauseWhenInactive.nestedScrollConnection)
      // The top bar gets the same scroll behavior that feeds the nested scroll above.
      val topBar: @Composable () -> Unit = {
          StatusScaffoldContent(alphaBackgroundColor, alphaBorderColor, pauseWhenInactive, containerPadding, statusActivity)()
      }
      // The third positional argument fills the bottomBar slot, and content is named because it is
      // the last parameter.
      androidx.compose.material3.Scaffold(
          modifier,
          topBar,
          { StatusBodyContent(containerWidth, uiState)() },
          content = { StatusScaffoldContent2(containerPadding, statusActivity)(it) },
      )
  }
}
