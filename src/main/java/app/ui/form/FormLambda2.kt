/*
 * Maps an integer kind to one of several single-argument actions, casting the argument and the two
 * captured values to the types each branch expects. Kind 0 and the else branch add fields and
 * groups through kotoseform builders, and hand group content to other dispatchers chosen by their
 * own kind numbers. Kind 1 syncs a code input's text state. Kind 2 turns a tap offset in annotated
 * text into dial or email intents. Kind 3 configures a paragraph field. Kind 4 rewrites a regex
 * match with a mention's nickname.
 */
package app.ui.form

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.inputs.InputDecorations
import app.inputs.TooltipLabelLambda
import app.labels.ParagraphValueLambda
import app.repository.Mention
import app.ui.form.InputConfigLambda
import app.compose.FormBuilderLambda
import app.text.StringResource
import app.textutil.TextHelpers
import app.ui.auth.CodeInputParams
import androidx.activity.result.ActivityResultLauncher
import fr.syvator.app.R
import fr.syvator.app.ui.account.information.AccountInformationSubFormViewModel
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.dateTimePicker
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.title
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.fields.ParagraphField
import timber.log.Timber

/** Lambda dispatcher capturing two values; [kind] selects the behaviour. */
class FormLambda2(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val builder = arg as FormBuilder
                // The error group from GroupLambda(0) is always added first, so it comes before
                // the type-specific group.
                builder.unaryPlus(builder.group { GroupLambda(0).invoke(this) })
                val type = first as AccountInformationSubFormViewModel.Type
                val viewModel = second as AccountInformationSubFormViewModel
                // The type checks run in order, and each Type subclass gets its own group content
                // builder, all fed the same view model.
                if (type is AccountInformationSubFormViewModel.Type.EmailType) {
                    val content = FormCallback(0, viewModel)
                    builder.unaryPlus(builder.group { content.invoke(this) })
                } else if (type is AccountInformationSubFormViewModel.Type.PhoneType) {
                    val content = FormBuilderLambda(1, viewModel)
                    builder.unaryPlus(builder.group { content.invoke(this) })
                } else if (type is AccountInformationSubFormViewModel.Type.PasswordType) {
                    val content = FormSectionLambda(0, viewModel)
                    builder.unaryPlus(builder.group { content.invoke(this) })
                } else if (type is AccountInformationSubFormViewModel.Type.EmailVerificationType) {
                    val content = FormConfigurator(0, viewModel)
                    builder.unaryPlus(builder.group { content.invoke(this) })
                } else {
                    if (type !is AccountInformationSubFormViewModel.Type.PhoneVerificationType) {
                        // Any other Type subclass throws here, matching the behaviour of an
                        // exhaustive when.
                        throw NoWhenBranchMatchedException()
                    }
                    val content = FormSectionLambda2(0, viewModel)
                    builder.unaryPlus(builder.group { content.invoke(this) })
                }
                Unit
            }
            1 -> {
                val text = arg as String
                val length = text.length
                // Caret placed at the end of the new text
                val value = TextFieldValue(text, TextRange(length, length))
                // The local field state is set before onValueChange receives the raw text.
                @Suppress("UNCHECKED_CAST")
                (second as MutableState<TextFieldValue>).value = value
                (first as CodeInputParams).onValueChange.invoke(text)
                Unit
            }
            2 -> {
                val offset = arg as Int
                val annotatedString = first as AnnotatedString
                // Only the first phoneLink annotation covering the tapped offset is used.
                val phone = annotatedString.getStringAnnotations("phoneLink", offset, offset).firstOrNull()
                val launcher = second as ActivityResultLauncher<Intent>
                phone?.item?.let { number ->
                    val phoneUri: Uri? = try {
                        // For example, an annotation item 0123 becomes the URI tel:0123.
                        Uri.parse("tel:" + number)
                    } catch (e: Exception) {
                        // A parse failure is logged and skipped, so a bad link does not throw out
                        // of the click handler.
                        Timber.Forest.w(e)
                        null
                    }
                    if (phoneUri != null) {
                        launcher.launch(Intent("android.intent.action.DIAL", phoneUri))
                    }
                }
                // The email check runs regardless of the phone result, so an offset covered by
                // both annotations launches two intents.
                val email = annotatedString.getStringAnnotations("emailLink", offset, offset).firstOrNull()
                email?.item?.let { address ->
                    val emailUri: Uri? = try {
                        Uri.parse("mailto:" + address)
                    } catch (e: Exception) {
                        Timber.Forest.w(e)
                        null
                    }
                    if (emailUri != null) {
                        launcher.launch(Intent("android.intent.action.SENDTO", emailUri))
                    }
                }
                Unit
            }
            3 -> {
                val field = arg as ParagraphField
                field.visibleCondition = first as Condition
                // The paragraph value is set once, from calling the captured ParagraphValueLambda
                // with false.
                field.value = (second as ParagraphValueLambda).invoke(false)
                Unit
            }
            4 -> {
                val matchResult = arg as MatchResult
                // Only capture group 2 is rewritten; if that group did not match, the captured
                // text is returned unchanged.
                val group = matchResult.groups[2]
                var text = first as String
                if (group != null) {
                    val replacement = (second as Mention).nickname
                    val range = group.range
                    // range.last is inclusive, hence the +1. For example, with text "hi @jo", a
                    // group spanning 4..5 and nickname "Joe", replaceRange(4, 6, "Joe") gives "hi
                    // @Joe" before withSeparator is applied.
                    val replaced = TextHelpers.withSeparator(
                        text.replaceRange(range.first, range.last + 1, replacement).toString(),
                        " "
                    )
                    // A null result from withSeparator keeps the original text.
                    if (replaced != null) {
                        text = replaced
                    }
                }
                text
            }
            else -> {
                val builder = arg as GroupBuilder
                // The date picker's title is built from the captured Condition and the placeholder
                // string resource.
                val title = LabelHelpers.conditionalText(
                    builder,
                    first as Condition,
                    R.string.video_conferencing_creation_form_pick_date_and_time_placeholder
                )
                val pickerContent = FormConfigurator(10, second as VideoConferencingCreationViewModel)
                // Fields appear in the order of these unaryPlus calls: date picker, title, numeric
                // input, tooltip label.
                builder.unaryPlus(builder.dateTimePicker("date", title) { pickerContent.invoke(this) })
                builder.unaryPlus(
                    builder.title(
                        text = StringResource(R.string.video_conferencing_creation_form_available_before_label)
                    )
                )
                // The "available-before" input uses the integer appearance, with its configuration
                // applied by InputConfigLambda(3).
                builder.unaryPlus(
                    builder.input(
                        "available-before",
                        StringResource(R.string.video_conferencing_creation_form_available_before_label),
                        appearance = InputFieldAppearance.defaultInt,
                        trailingIconSlot = InputDecorations.availableBefore
                    ) { InputConfigLambda(3).invoke(this) }
                )
                builder.unaryPlus(builder.label("available-before-tooltip", appearance = TooltipLabelLambda))
                Unit
            }
        }
    }
}
