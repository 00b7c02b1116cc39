/*
 * Screen state holding the matched action and its form, both null until a form is built.
 */
package app.chat.pelbevan

import fr.syvator.app.domain.entities.pelbevan.PelbeVanAggregatedAction
import io.github.brarotro.kotoseform.Form

data class State(
  val action: PelbeVanAggregatedAction? = null,
  val form: Form? = null,
)
