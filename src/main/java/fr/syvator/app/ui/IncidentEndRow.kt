package fr.syvator.app.ui

import image.decode.i
import app.util2.k_2
import el.q_2
import fr.syvator.app.R
import app.chan.form.b0_2
import qk.f0_2

class IncidentEndRow(
  val statusActivity: StatusActivity,
  val incidentEndValue: String?
) : q_2 {
  override fun g(
    itemScope: Any?,
    composer: Any?,
    changed: Any?
  ): Any {
    itemScope as i
    composer as k_2
    if (((changed as Number).toInt() and 0x11) == 16 && composer.v()) {
      composer.x()
    } else {
      val label: String = b0_2.g(composer, R.string.status_activity_incident_end_label)
      // Throws NullPointerException when the end value is null, so build this row only when an end
      // value exists.
      statusActivity.showLabeledText(label, incidentEndValue!!, composer, 0)
    }
    return f0_2.a
  }
}
