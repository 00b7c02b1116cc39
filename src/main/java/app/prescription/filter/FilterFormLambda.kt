/*
 * Holds three callbacks behind one Function1, chosen by index: building the prescription pack
 * filter form, reacting to a patient picked while editing a channel, and turning a night-snooze
 * toggle into a settings update. invoke casts the stored target to the type each index needs, and
 * any index other than 0 or 1 is treated as the notification settings case.
 */
package app.prescription.filter

import app.ui.form.ExternalAuthCheck
import app.snooze2.NotificationSettingsViewModel
import app.prescription.documents.PrescriptionFormAction
import fr.syvator.app.domain.entities.SlugName
import fr.syvator.app.domain.entities.track.TeamSettingsUpdateGlobalNotificationRequest
import fr.syvator.app.ui.chat.details.EditChanInfoFragment
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.MultipleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.multipleSelectionGroup
import io.github.brarotro.kotoseform.fields.InputField

class FilterFormLambda(
    private val index: Int,
    private val target: Any?
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (index) {
            0 -> invoke0(value, target as PrescriptionPackFiltersViewModel)
            1 -> invoke1(value, target as EditChanInfoFragment)
            else -> invoke2(value, target as NotificationSettingsViewModel)
        }
    }

    private fun invoke0(value: Any?, viewModel: PrescriptionPackFiltersViewModel) {
        val form = value as FormBuilder

        // The filter group is added before the multiple-selection group, and that sets their order
        // in the form.
        form.unaryPlus(
            form.group(
                PrescriptionFormAction(
                    1,
                    viewModel
                ) as GroupBuilder.() -> Unit
            )
        )
        form.unaryPlus(
            form.multipleSelectionGroup(
                ExternalAuthCheck(
                    2
                ) as MultipleSelectionGroupBuilder<String>.() -> Unit
            )
        )
    }

    private fun invoke1(value: Any?, fragment: EditChanInfoFragment) {
        val slugName = value as SlugName?
        if (slugName != null) {
            val helper = fragment.viewModel
            // A blank name leaves the name field untouched, but the patient is still switched.
            val username = slugName.name.takeUnless { it.isBlank() }
            if (username != null) {
                val form = helper.form
                // If the form or the tagged field is missing, or the field is not an InputField,
                // the value write is skipped.
                val field = form?.getFieldByTag("name") as? InputField
                field?.value = username
            }
            helper.switchPatient(slugName)
        } else fragment.viewModel.switchPatient(null)
    }

    private fun invoke2(value: Any?, vm: NotificationSettingsViewModel) {
        val isSnoozed = value as Boolean?
        if (vm.notification?.isSnoozedAtNight != isSnoozed && isSnoozed != null) {
            vm.updateGlobalNotification(
                TeamSettingsUpdateGlobalNotificationRequest(
                    isSnoozed,
                    snoozeDays = if (isSnoozed) listOf(0, 6)
                    else listOf(0, 1, 2, 3, 4, 5, 6)
                )
            )
        }
    }
}
