/*
 * Renders one lazy-list row that pairs the localized incident-end label with the end value, drawn
 * through StatusActivity.showLabeledText.
 */
package fr.syvator.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import fr.syvator.app.R
import androidx.compose.ui.res.stringResource
import kotlin.Unit

class IncidentEndRow(
  val statusActivity: StatusActivity,
  val incidentEndValue: String?
) {
  @Composable
  operator fun invoke(itemScope: LazyItemScope) {
      val label: String = stringResource(R.string.status_activity_incident_end_label)
      // The !! throws NullPointerException when incidentEndValue is null, so this row may only be
      // built once an end value exists.
      statusActivity.showLabeledText(label, incidentEndValue!!)
  }
}
