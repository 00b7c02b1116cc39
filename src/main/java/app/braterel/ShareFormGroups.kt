/*
 * Group-building function object that adds fields to the GroupBuilder it is invoked with, casting
 * target and extra per kind. Kind 0 wires the save button to a kind-0 ShareActionHandler, so a
 * click runs the share save for the view model in target and the section in extra. The other kind
 * adds a status label and then a drop-down tagged "status". That drop-down takes its options from
 * target and is configured by a SearchFilterLambda over the filter in extra.
 */
package app.braterel

import app.prescription.documents.SearchFilterLambda
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.DropdownOption
import kotlinx.collections.immutable.persistentListOf
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.request.VideoConferencingFilter
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.dropDown
import io.github.brarotro.kotoseform.dsl.label

// kind 0: save button of the share form; otherwise: status label and drop-down of the filter screen
class ShareFormGroups(
  val kind: Int,
  val target: Any?,
  val extra: Any?
) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(value: Any?): Any? {
    val builder = value as GroupBuilder
    when (kind) {
      0 -> builder.unaryPlus(
        builder.buttonField(
          null,
          StringResource("Enregistrer", persistentListOf()),
          ButtonFieldAppearance.default,
          ShareActionHandler(0, target as BrateRelViewModel, extra as String) as () -> Unit
        )
      )
      else -> {
        builder.unaryPlus(builder.label(null, StringResource(R.string.status_label)))
        val onSelected = SearchFilterLambda(3, extra as VideoConferencingFilter)
        builder.unaryPlus(builder.dropDown("status", target as ArrayList<DropdownOption<Any?>>, null, true, onSelected as DropDownField<Any?>.() -> Unit))
      }
    }
    return Unit
  }
}
