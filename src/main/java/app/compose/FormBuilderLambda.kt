/*
 * Acts as one callable class holding several unrelated lambda bodies: the id fixed at construction
 * selects a branch of invoke, and captured carries the one outside object that branch reads. The
 * branches build form pieces (a phone group and a repeat-day selection group), configure single
 * fields, set semantics for an image, react to an activity result or a picked Uri, and compute a
 * group visibility flag. Each branch casts receiver and captured to its own types, so pairing an
 * id with the wrong objects fails with a ClassCastException. Only branch 7 returns a Boolean;
 * every other branch returns Unit.
 */
package app.compose

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.prescription.filter.MineDexHomeFiltersViewModel
import app.ui.form.FormHelpers
import app.ui.form.RecurrenceLambda
import app.forms.FormConfigurator
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.request.PatientVaubanFilter
import fr.syvator.app.ui.account.information.AccountInformationSubFormViewModel
import fr.syvator.app.ui.account.information.DefaultButtonAppearanceVariant
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.register.RegisterFormViewModel
import fr.syvator.app.ui.sharedfiles.ShareAction
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailFragment
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.MultipleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.phone
import io.github.brarotro.kotoseform.dsl.selectableField
import io.github.brarotro.kotoseform.dsl.title
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.LabelField
import io.github.brarotro.kotoseform.fields.SwitchField
import java.time.DayOfWeek
import java.time.LocalDate
import fr.syvator.app.ui.form.setTagAndLabel
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import app.text.StringResource
import app.chan.form.ChanOptions2

class FormBuilderLambda(
    @JvmField val id: Int,
    @JvmField val captured: Any?,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Any id outside 0 to 7 falls through to the repeat-day group builder instead of failing, so a
     * new id needs its own branch before else.
     */
    override fun invoke(receiver: Any?): Any? = when (id) {
        0 -> {
            val properties = receiver as SemanticsPropertyReceiver
            // The cast is to a non-null String, so a null captured throws here.
            properties.contentDescription = captured as String
            properties.role = Role.Image
            Unit
        }
        1 -> {
            val ctx = receiver as GroupBuilder
            with(ctx) {
                +title(
                    title = setTagAndLabel(ctx, "\$this\$group", "phone-group", R.string.account_information_phone_label),
                )
                +phone("phone")
                +buttonField(
                    title = StringResource(R.string.add),
                    appearance = DefaultButtonAppearanceVariant,
                    onClick = (captured as AccountInformationSubFormViewModel)::onPhoneButtonClicked,
                )
            }
            Unit
        }
        2 -> {
            val result = receiver as androidx.activity.result.ActivityResult
            // Any other result code, such as a cancel, leaves registerPending untouched and does
            // not register.
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                // A missing Intent and a missing read extra both give false.
                val isRead = data?.getBooleanExtra("read", false) ?: false
                (captured as RegisterFormViewModel).registerPending = isRead
                // The pending flag is written first, so it already holds true when register() is
                // called; when read is false the flag is reset to false and register() is skipped.
                if (isRead) {
                    (captured as RegisterFormViewModel).register()
                }
            }
            Unit
        }
        3 -> {
            val ctx = receiver as SwitchField
            // The switch shows only as canAddPatient allows, and it always starts off whatever it
            // held before.
            ctx.isVisibleCondition = Condition((captured as ChanOptions2).canAddPatient)
            ctx.value = false
            // The change handler is a FormConfigurator built with id 2 and this same switch.
            ctx.onValueChange = FormConfigurator(2, ctx) as (Boolean?) -> Unit
            Unit
        }
        4 -> {
            val ctx = receiver as InputField
            // The field is prefilled from the captured filter when the field is configured.
            ctx.value = (captured as PatientVaubanFilter).externalConnectionLit
            Unit
        }
        5 -> {
            val ctx = receiver as InputField
            // The field is prefilled from the view model's current filters when the field is
            // configured.
            ctx.value = (captured as MineDexHomeFiltersViewModel).filters.patientLastname
            Unit
        }
        6 -> {
            val uri = receiver as Uri
            // The Uri is wrapped as an UploadExternalAttachment action and handed to the view
            // model that viewModelOf returns for the captured fragment.
            SharedFilesDetailFragment.viewModelOf(captured as SharedFilesDetailFragment)
                .process(ShareAction.UploadExternalAttachment(uri))
            Unit
        }
        7 -> {
            val form = receiver as Form
            // A missing field, a field that is not a SwitchField, or a switch that is off or null
            // all end in false before the config is read.
            if ((form.getFieldByTag("profile-advanced") as? SwitchField)?.value == true) {
                // Worked example: with the switch on and the condition true, a group holding one
                // label and two inputs, one of them visible, gives true. A group holding only
                // labels, or no group under cfg.groupTag, gives false.
                val cfg = captured as PrilaTorViewModel.FormConfig
                // The condition must return exactly true; false or null give false.
                if (cfg.condition.condition(form) == true) {
                    // Visible only when at least one non-label field of the group is visible
                    form.getGroupByTag(cfg.groupTag)?.fields?.filterNot { it is LabelField }
                        ?.takeIf { it.isNotEmpty() }?.any { it.isVisibleCondition.condition(form) == true } ?: false
                } else {
                    false
                }
            } else {
                false
            }
        }
        else -> {
            val ctx = receiver as MultipleSelectionGroupBuilder<Any?>
            ctx.tag = "repeat-day"
            ctx.visibleCondition = Condition(
                tags = arrayOf("recurrence-type", "recurrence-daily"),
                condition = RecurrenceLambda(2) as (Form) -> Boolean,
            )
            // The label is added before the options, so it heads the group.
            with(ctx) {
                +label(StringResource(R.string.vcr_repeat_day_label))
                (captured as VideoConferencingCreationViewModel).dayRecurrenceOptions.forEach { day ->
                    val field = selectableField(selectableValue = day, labelForValue = day.label())
                    // LocalDate.now() reads the date in the system default time zone.
                    val dayOfWeek = LocalDate.now().dayOfWeek
                    // Sunday is indexed as 0, the other days by their ISO number
                    val today = if (dayOfWeek == DayOfWeek.SUNDAY) 0 else dayOfWeek.value
                    // On a Wednesday today is 3, so only the option with index 3 starts
                    // selected and every other option starts as null.
                    field.value = if (day.index == today) day else null
                    +field
                }
            }
            Unit
        }
    }
}
