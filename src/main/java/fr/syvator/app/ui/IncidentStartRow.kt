package fr.syvator.app.ui

import image.decode.i
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import fr.syvator.app.R
import androidx.compose.ui.res.StringResources_androidKt
import kotlin.Unit

class IncidentStartRow(
  val statusActivity: StatusActivity,
  val incidentStartValue: String?
) : Function3 {
  override fun g(
    itemScope: Any?,
    composer: Any?,
    changed: Any?
  ): Any {
    itemScope as i
    composer as Composer
    if (((changed as Number).toInt() and 0x11) == 16 && composer.v()) {
      composer.x()
    } else {
      val label: String = androidx.compose.ui.res.stringResource(composer, R.string.status_activity_incident_start_label)
      // Throws NullPointerException when the start value is null, so build this row only when a
      // start value exists.
      statusActivity.showLabeledText(label, incidentStartValue!!, composer, 0)
    }
    return Unit
  }
}
