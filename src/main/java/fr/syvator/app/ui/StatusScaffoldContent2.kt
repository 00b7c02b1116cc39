/*
 * Lays out the scaffold body as a full-size LazyColumn whose items come from
 * FocusAndIncidentLambda, built from containerPadding and statusActivity. The padding the Scaffold
 * passes in is widened by the same spacing that also separates the items.
 */
package fr.syvator.app.ui

import androidx.compose.foundation.layout.fillMaxSize
import app.form.lambdas.FocusAndIncidentLambda
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function3
import androidx.compose.runtime.Composable
import kotlin.Unit
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.unit.dp

class StatusScaffoldContent2(
  val containerPadding: MutableState<StatusViewModel.UiState>,
  val statusActivity: StatusActivity
) {
  @Composable
  operator fun invoke(
    innerPadding: PaddingValues
  ) {
      val fill = Modifier.fillMaxSize()
      // This one value drives both the outer padding and the gap between items, so changing it
      // moves both.
      val spacing = 16f
      // The scaffold's inner padding with the spacing added on every side.
      val direction = LocalLayoutDirection.current
      // Start and end are resolved with the layout direction, so in right-to-left layouts the
      // insets stay on the mirrored sides; for example, an inner top of 64 dp becomes 80 dp.
      val listPadding: PaddingValues = PaddingValues(
        start = innerPadding.calculateStartPadding(direction) + spacing.dp,
        top = innerPadding.calculateTopPadding() + spacing.dp,
        end = innerPadding.calculateEndPadding(direction) + spacing.dp,
        bottom = innerPadding.calculateBottomPadding() + spacing.dp,
      )
      val arrangement = Arrangement.spacedBy(spacing.dp)
      // remember keeps the same content object across recompositions until containerPadding or
      // statusActivity changes; the leading 1 is passed as it stands.
      val listContent = remember(containerPadding, statusActivity) { FocusAndIncidentLambda(1, containerPadding, statusActivity) }
      // contentPadding pads inside the scrolling area, so the first and last items keep the insets
      // while the rest can scroll beneath the bars.
      LazyColumn(fill, contentPadding = listPadding, verticalArrangement = arrangement) { listContent(this) }
  }
}
