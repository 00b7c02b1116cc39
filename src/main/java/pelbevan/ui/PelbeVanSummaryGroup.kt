/*
 * Builds the information group of a summary form: a header tied to module configuration, an ended
 * notice, one label and attachment field per report, patient details, the members of each role,
 * cycle and day-one details and a styled evaluation-planning value. Each field is added to the
 * GroupBuilder with unary plus, so the order of statements is the display order. User slugs become
 * labels through usersBySlug, and the planning strings come from the view model's resource helper.
 */
package pelbevan.ui

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.attachment.OpenAttachmentRef
import app.chat.OpenChanModuleConfigRef
import app.flow.toLocalDateTime
import app.format.DateFormatters
import app.pelbevan.planning.PlanningOptions
import app.chan.form.PelbeVanForm
import app.strings.text
import app.text.StringResource
import app.update.toLocalDate
import app.ui.content.EndedParagraphContent
import app.ui.fields.groupField
import app.ui.form.addLabelField
import app.ui.form2.AttachmentField
import app.ui.form2.ValueLabelContent
import app.ui.form2.ValueLabelField
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.chan.PelbeVanUsers
import fr.syvator.app.domain.entities.pelbevan.PelbeVanSummary
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.dsl.title
import kotlinx.collections.immutable.persistentListOf

class PelbeVanSummaryGroup(
    val viewModel: PelbeVanActionInformationViewModel,
    val summary: PelbeVanSummary,
    val chanUsers: PelbeVanUsers,
    val usersBySlug: Map<String, IAggregatedLightUser>,
) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        with(builder) {
            // The group's tag is the key shared through
            // PelbeVanActionInformationViewModel.groupKey.
            tag = PelbeVanActionInformationViewModel.groupKey
            // The header pairs the information title with the nav-to-edit string, and groupField
            // then joins it with an OpenChanModuleConfigRef built on the view model.
            val labelField = addLabelField(
                title(text = StringResource(R.string.ok_chimio_summary_card_information_label)),
                R.string.ok_chimio_information_nav_to_edit,
            )
            +groupField(null, labelField, OpenChanModuleConfigRef(viewModel))
            // The ended paragraph is added only when the model's end flag is true.
            if (summary.model.end) {
                +paragraph(content = EndedParagraphContent())
            }
            +label(text = StringResource(R.string.ok_chimio_information_cycle_summary), appearance = LabelAppearance.instance)
            // An empty bilans list adds a single no-reports label instead of any report rows.
            if (summary.bilans.isEmpty()) {
                +label(text = StringResource(R.string.ok_chimio_information_no_reports))
            } else {
                // Each report adds two fields, a formatted label and its attachment field, so
                // three reports give six fields.
                summary.bilans.forEach { up ->
                    val cycle = up.cycle
                    // A report whose user slug is missing from usersBySlug gets an empty name,
                    // unlike the role lists below, which fall back to @slug.
                    val userLabel = usersBySlug[up.user]?.label ?: ""
                    // The report date is shown with the date-and-time formatter, while birthday
                    // and day one below use the date-only one.
                    val date = up.date.toLocalDateTime().format(DateFormatters.dateTime)
                    +label(
                        text = StringResource(
                            R.string.ok_chimio_info_bilan_of_cycle_x_by_y_at_date_z,
                            formatArgs = persistentListOf(cycle, userLabel, date),
                        ),
                        appearance = LabelAppearanceProvider.appearance,
                    )
                    // A null filename becomes an empty string, so AttachmentField always receives
                    // a non-null name.
                    val filename = up.attachment.filename.orEmpty()
                    // OpenAttachmentRef receives the whole report, not only its attachment.
                    val attachmentField: Field<BaseAttachment> = AttachmentField(OpenAttachmentRef(viewModel, up), filename)
                    // The attachment is set as the field's value before the field is added to the
                    // group.
                    attachmentField.value = up.attachment
                    +attachmentField
                }
            }
            +label(text = StringResource(R.string.ok_chimio_config_form_patient_lastname), appearance = LabelAppearance.instance)
            +label(
                text = addLabelField(label(text = text(summary.model.patientLastname)), R.string.ok_chimio_config_form_patient_firstname),
                appearance = LabelAppearance.instance,
            )
            +label(
                text = addLabelField(label(text = text(summary.model.patientFirstname)), R.string.ok_chimio_config_form_patient_ipp),
                appearance = LabelAppearance.instance,
            )
            +label(
                text = addLabelField(label(text = text(summary.model.patientIpp)), R.string.ok_chimio_config_form_patient_birthday),
                appearance = LabelAppearance.instance,
            )
            // A null at any step of the chain, such as a missing birthday, falls back to the
            // not-specified string.
            val birthday: StringResource = (summary.model.patientBirthday
                ?.toLocalDate()?.format(DateFormatters.date)?.let { text(it) }
                ?: StringResource(R.string.not_specified))
            +label(text = birthday)
            // Each role entry is destructured into an id and a string resource, and adds a header
            // label followed by one value label.
            PelbeVanForm.roles.forEach { (id, role) ->
                +label(text = StringResource(role), appearance = LabelAppearance.instance)
                // Slugs [a, b] where only a is known as Alice render "Alice, @b"; a role with no
                // users shows the unknown-member label instead.
                val rawStrings = chanUsers.getUsersForRole(id)
                // Unknown users fall back to their slug.
                val users = rawStrings.map { slug ->
                    usersBySlug[slug]?.label ?: "@$slug"
                }
                +label(
                    text = if (users.isNotEmpty()) text(users.joinToString(", "))
                    else StringResource(R.string.ok_chimio_summary_unknown_member_for_role_label),
                )
            }
            +label(text = StringResource(R.string.ok_chimio_config_form_cycle), appearance = LabelAppearance.instance)
            +label(
                text = addLabelField(label(text = text(summary.model.cycle.toString())), R.string.ok_chimio_config_form_day1),
                appearance = LabelAppearance.instance,
            )
            +label(
                text = addLabelField(
                    label(text = text(summary.model.day1.toLocalDate().format(DateFormatters.date))),
                    R.string.ok_chimio_information_evaluation_planning,
                ),
                appearance = LabelAppearance.instance,
            )
            // The planning text is the string that PlanningOptions.OPTIONS maps to the model's
            // planning key, split on ", " into exactly three parts.
            val planning = buildAnnotatedString {
                val options = PlanningOptions.OPTIONS[summary.model.planning]?.let {
                    viewModel.resourceHelper.getStringResource(it).split(", ")
                }
                // A missing key or a string that does not split into three parts renders only the
                // invalid-value string, and the early return ends the builder there.
                if (options == null || options.size != 3) {
                    append(viewModel.resourceHelper.getStringResource(R.string.invalid_value))
                    return@buildAnnotatedString
                }
                // Skipped evaluations are shown struck through.
                if (summary.model.skipFirstEvaluation) {
                    // withStyle strikes through only the text appended inside its block.
                    withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) {
                        append(options[0])
                    }
                } else {
                    append(options[0])
                }
                // Separators are appended outside any style, so they are never struck through.
                append(", ")
                if (summary.model.skipSecondEvaluation) {
                    withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) {
                        append(options[1])
                    }
                } else {
                    append(options[1])
                }
                append(", ")
                // The third option has no skip flag and is always plain; for "A, B, C" with only
                // the second skipped, B alone is struck through.
                append(options[2])
            }
            // The content lambda refers back to planningField, so the field must exist before its
            // content and annotated value are assigned.
            val planningField = ValueLabelField(null)
            planningField.content = { ValueLabelContent(planningField) }
            planningField.value = planning
            +planningField
        }
    }
}
