/*
 * Renders one lazy-list row that pairs the localized incident-duration label with an already
 * formatted duration string, drawn through StatusActivity.showLabeledText.
 */
package fr.syvator.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import fr.syvator.app.R
import androidx.compose.ui.res.stringResource
import kotlin.Unit

class IncidentDurationRow(
  val statusActivity: StatusActivity,
  val incidentDurationValue: String
) {
  @Composable
  operator fun invoke(itemScope: LazyItemScope) {
      // stringResource resolves in the current composition, so the label follows locale changes on
      // recomposition.
      val label: String = stringResource(R.string.status_activity_incident_duration_label)
      statusActivity.showLabeledText(label, incidentDurationValue)
  }
}
