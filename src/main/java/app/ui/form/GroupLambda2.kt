/*
 * Provides stateless callbacks picked by caseIndex: three set up a group builder and one checks a
 * form, while any other index does nothing and returns Unit.
 */
package app.ui.form

import app.exchange.ParagraphFieldStyle
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.groups.SelectionGroup

/** Group builder and form check callbacks; [caseIndex] selects which one runs. */
internal class GroupLambda2(
    private val caseIndex: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any =
        when (caseIndex) {
            0 -> {
                val builder = value as GroupBuilder
                // Branch 0 only tags the group and adds no fields.
                builder.tag = "external-auth-group"
                Unit
            }

            1 -> {
                val builder = value as GroupBuilder
                // The paragraph is created first, given its value, and only then added with unary
                // plus.
                val text = with(builder) { paragraph(appearance = { ParagraphFieldStyle() }) }
                // The value is a persistent list holding one StringResource, the archived label.
                val data = kotlinx.collections.immutable.persistentListOf<StringResource>().addAll(arrayOf(StringResource(R.string.exchange_details_archived_label)).asList())
                text.value = data
                with(builder) { +text }
                Unit
            }

            2 -> {
                        val builder = value as GroupBuilder
                        // Adds a paragraph tagged "running-label" with no value set here, styled
                        // by SharedFilesDetailsViewModel's appearance factory.
                        with(builder) { +paragraph(tag = "running-label", appearance = { SharedFilesDetailsViewModel.ParagraphAppearanceFactory() }) }
                Unit
            }

            3 -> {
                        // True only when the group tagged "snoozed-team-group" is a multiple
                        // selection group with at least one field; a missing group or another
                        // group type falls to ?: true and yields false.
                        !((value as Form)
                    .getGroupByTag("snoozed-team-group")
                            .let { it as? SelectionGroup.Multiple<*> }
                            ?.fields
                                ?.isEmpty()
                            ?: true)
            }

            else -> Unit
        }
}
