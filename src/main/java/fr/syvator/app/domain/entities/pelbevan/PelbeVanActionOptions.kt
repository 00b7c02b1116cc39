/*
 * Optional settings attached to an action; every field may be null.
 */
package fr.syvator.app.domain.entities.pelbevan

import fr.syvator.app.domain.entities.form.Template

data class PelbeVanActionOptions(
  val config: String?,
  val template: Template?,
  val endOfCycle: Boolean?,
)
