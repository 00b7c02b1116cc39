/*
 * Holds whether a form is still loading and the loaded form, if any.
 */
package patient.survey

import io.github.brarotro.kotoseform.Form

data class FormLoadState(
  val loading: Boolean = true,
  val form: Form? = null
) 
{
	override fun toString(): String = "State(loading=$loading, form=$form)"
}
