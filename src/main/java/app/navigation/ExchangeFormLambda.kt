/*
 * One function object whose behaviour depends on selector: 0 marks a pop-up-to builder inclusive,
 * 1 fills a paragraph field with one string resource, and any other value reports whether a form's
 * actionPlanning selection is stop.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder
import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.fields.ParagraphField
import io.github.brarotro.kotoseform.groups.SelectionGroup

class ExchangeFormLambda(private val selector: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            0 -> {
                // Each cast throws if the argument is not the type the selector expects.
                val builder = p1 as PopUpToBuilder
                builder.inclusive = true
                Unit
            }
            1 -> {
                val field = p1 as ParagraphField
                field.value = kotlinx.collections.immutable.persistentListOf<StringResource>().addAll(
                    arrayOf(StringResource(R.string.exchange_create_additional_information)).asList(),
                )
                Unit
            }
            else -> {
                val group = (p1 as Form).getGroupByTag("actionPlanning")
                    as? SelectionGroup.Single<*>

                // Yields false when the group is missing, is not a single selection, or has
                // nothing selected.
                val action = group?.selectedValue as String?
                action == "stop"
            }
        }
    }
}
