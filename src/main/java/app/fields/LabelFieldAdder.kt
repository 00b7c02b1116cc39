/*
 * Two-argument function object chosen by caseIndex, with handler cast to a different type in each
 * case.
 */
package app.fields

import app.ui2.PlSnackbarEvent
import fr.syvator.app.domain.entities.form.Field
import fr.syvator.app.ui.account.AccountHomeEvent
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.fields.LabelField

class LabelFieldAdder(val caseIndex: Int, val handler: Any) : Function2<Any, Any, Any> {
  override fun invoke(p1: Any, p2: Any): Any {
    when (caseIndex) {
      // Case 0 adds a label titled by the template field to the group, visible under the field's
      // own conditions from the handler's FormBuilder2.
      0 -> {
        val g = p1 as Group
        val f = p2 as Field

        g.addField(
          LabelField(
            title = f.title
          ).apply {
            visibleCondition = (handler as FormBuilder2).visibilityCondition(f)
          }
        )

        return Unit
      }
      else -> {
        val event = p1 as PlSnackbarEvent

        @Suppress("UNCHECKED_CAST")
        val onEvent = handler as (AccountHomeEvent) -> Unit
        onEvent(
          AccountHomeEvent.AddSnackbarEvent(event, p2 as Boolean)
        )

        return Unit
      }
    }
  }
}
