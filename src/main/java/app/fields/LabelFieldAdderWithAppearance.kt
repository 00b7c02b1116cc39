/*
 * Adds to a group a label with the template field's title and LabelAppearance, visible only while
 * the handler's visibility condition for that field holds.
 */
package app.fields

import fr.syvator.app.domain.entities.form.Field
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.fields.LabelField

class LabelFieldAdderWithAppearance(val handler: FormBuilder2) : kotlin.jvm.functions.Function2<Group, Field, kotlin.Unit> {
  override fun invoke(p1: Group, f: Field) {
    val group = p1

    group.addField(
      LabelField(
          title = f.title,
          appearance = LabelAppearance
      ).apply {
        visibleCondition = handler.visibilityCondition(f)
      }
    )

    return Unit
  }
}
