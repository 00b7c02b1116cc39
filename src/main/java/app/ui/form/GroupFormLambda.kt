/*
 * Mode-selected callable that serves as a form predicate, an enum parser and a group or field
 * initializer. It checks whether any snoozed team is selected, maps a name to a DocumentAction,
 * builds the trusted-email label group, a title textarea, or an archive-answer label with its
 * description paragraph, or fills a paragraph with stop-cycle information. Modes 3 and 4 return
 * values, and the other modes return Unit.
 */
package app.ui.form

import kotlinx.collections.immutable.persistentListOf
import app.conference.MultiCaseFunction
import app.exchange.DetailsLabelStyle
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.ui.media.documents.DocumentAction
import app.ui.form.FormHelpers.Companion.setTagAndLabel
import strings.BoolReprHelper
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.fields.ParagraphField
import io.github.brarotro.kotoseform.groups.SelectionGroup

class GroupFormLambda(val mode: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        if(mode == 3) {
            // A missing group, or one that is not a multiple selection, gives null, which counts
            // as empty and so yields false.
            val form = arg as Form
            // True only when at least one snoozed team is selected
            return !(form.getGroupByTag("snoozed-team-group")?.let { it as? SelectionGroup.Multiple<*> }?.selectedValues).isNullOrEmpty()
        }
        if(mode == 4) {
            val name = arg as String
            // valueOf is case-sensitive and throws IllegalArgumentException for a name that
            // matches no constant.
            return DocumentAction.valueOf(name)
        }
        if (mode == 0) {
            val builder = (arg as GroupBuilder)
            builder.tag = "email-trusted-group"
            with(builder) {
                +label(
                    label = LabelHelpers.conditionalText(
                        builder,
                        Condition(predicate = FormConfigLambda(0)),
                        R.string.account_information_email_trusted_label
                    )
                )
            }
        } else if (mode == 2) {
            val builder = (arg as GroupBuilder)
            // The title input's label is built from an inner label tagged "input-group" and the
            // same string resource, and its init delegates to MultiCaseFunction(3).
            with(builder) {
                +input(
                    "title",
                    label = ElementHelpers.resourceAfter(
                        builder,
                        label(
                            label = builder.setTagAndLabel(
                                "input-group",
                                R.string.shared_files_detail_title_label
                            )
                        ),
                        R.string.shared_files_detail_title_label
                    ),
                    appearance = InputFieldAppearance.textarea,
                    init = { MultiCaseFunction(3).invoke(this) }
                )
            }
        } else if (mode == 1) {
            val builder = (arg as GroupBuilder)
            // The paragraph reuses EmailFormLambda mode 1, so it shows the archive answer
            // description under this label.
            with(builder) {
                +label(
                    label = BoolReprHelper.title(
                        builder,
                        "\$this\$group",
                        R.string.exchange_details_archive_answer_label
                    ),
                    appearance = { DetailsLabelStyle() }
                )
                +paragraph(
                    init = { EmailFormLambda(1).invoke(this) }
                )
            }
        } else {
            // Any mode outside 0 to 4 ends here and gives the paragraph a one-item list holding
            // the stop-cycle information text.
            val field = (arg as ParagraphField)
            val list = arrayOf(StringResource(R.string.ok_chimio_action_validation_stop_cycle_informations)).asList()
            field.value = persistentListOf<StringResource>().addAll(list)
        }
        return Unit
    }
}
