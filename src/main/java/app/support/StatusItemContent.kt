/*
 * Lazy-list item showing the status text of the state's conference. The conference is
 * force-unwrapped, so it must be non-null when composed or a NullPointerException is thrown.
 */
package app.support

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.syvator.app.ui.videoconferencing.details.ConferenceStatusText
import fr.syvator.app.ui.videoconferencing.details.ViewState

class StatusItemContent(val detailsState: ViewState) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(scope: LazyItemScope) {
    ConferenceStatusText(
      detailsState.conference!!,
      Modifier
    )
  }
}
