/*
 * Lazy-list item showing an info toast for an ended conference. The message is resolved by passing
 * the conference's teleconsult value to teleconsultStringResource.
 */
package app.support

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.compose.InfoToast
import app.resources.teleconsultStringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.VideoConferenceFormatted

class TerminatedToastItem(val conference: VideoConferenceFormatted) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(scope: LazyItemScope) {
    InfoToast(
      teleconsultStringResource(
        R.string.video_conferencing_terminated_toast_info,
        conference.teleconsult
      )
    )
  }
}
