/*
 * Renders one lazy-list row that pairs the localized incident-start label with the start value,
 * drawn through StatusActivity.showLabeledText.
 */
package fr.syvator.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import fr.syvator.app.R
import androidx.compose.ui.res.stringResource
import kotlin.Unit

class IncidentStartRow(
  val statusActivity: StatusActivity,
  val incidentStartValue: String?
) {
  @Composable
  operator fun invoke(itemScope: LazyItemScope) {
      val label: String = stringResource(R.string.status_activity_incident_start_label)
      // The !! throws NullPointerException when incidentStartValue is null, so this row may only
      // be built once a start value exists.
      statusActivity.showLabeledText(label, incidentStartValue!!)
  }
}
