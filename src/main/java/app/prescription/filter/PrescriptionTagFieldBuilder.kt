/*
 * Turns a tag tree into a flat list of multiple selection fields, each parent's field followed
 * directly by its children's fields, with values preselected from the saved filter slugs.
 */
package app.prescription.filter

import app.prescription.documents.TagLookupLambda
import app.ui.callbacks2.ChatFormLambda
import fr.syvator.app.domain.entities.prescription.PrescriptionTag
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.SelectableFieldAppearance
import io.github.brarotro.kotoseform.fields.selectable.MultipleSelectionField
import app.text.StringResource
import androidx.compose.ui.unit.dp

object PrescriptionTagFieldBuilder {
    /** Builds one field per tag, each followed by the fields of its children. */
    fun buildTagFields(
        tags: List<PrescriptionTag>,
        filterValues: List<String>?
    ): List<MultipleSelectionField<String>> = buildList {
        for (tag in tags) {
            // A field starts selected, holding its slug, only when filterValues contains that
            // slug, and null filterValues leaves every field unselected. For example, filterValues
            // ["a"] gives tag "a" the value "a" and every other field null.
            val parentTagValue = if (filterValues != null && filterValues.contains(tag.slug)) tag.slug else null
            val parentTagField = MultipleSelectionField(tag.slug, tag.slug, StringResource(tag.title))
            parentTagField.value = parentTagValue
            // Raised tonal elevation marks a selected tag that has children, while unselected or
            // childless tags get the default appearance.
            parentTagField.appearance = if (parentTagValue != null && tag.children.isNotEmpty())
                SelectableFieldAppearance(tonalElevation = 2.dp)
            else
                SelectableFieldAppearance()
            val parent = tag.parent
            // A tag with a parent is shown only while the field tagged with the parent's slug has
            // a value.
            parentTagField.visibleCondition = if (parent != null)
                Condition(arrayOf(parent), FormConditionChecker(parent))
            else
                Condition.True
            parentTagField.onValueChange = ChatFormLambda(3, parentTagField, tag) as (String?) -> Unit
            add(parentTagField)

            for (childTag in tag.children) {
                val childTagField = MultipleSelectionField(
                    selectableValue = childTag.slug,
                    labelForValue = StringResource(childTag.title)
                )
                childTagField.value =
                    if (filterValues != null && filterValues.contains(childTag.slug)) childTag.slug else null
                val childParent = childTag.parent
                childTagField.visibleCondition = if (childParent != null)
                    Condition(arrayOf(childParent), FormConditionChecker(childParent))
                else
                    Condition.True
                // Children are indented by 16 dp so they sit under their parent.
                childTagField.appearance = SelectableFieldAppearance(startPadding = 16.dp)
                add(childTagField)
            }
        }
    }
}
