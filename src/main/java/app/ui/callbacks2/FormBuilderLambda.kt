/*
 * Implements one Function1 dispatched by label, with a single owner object cast to whatever the
 * branch needs. Some branches feed a value into a callback or view model: window bounds into an
 * autofill node, a PIN into a SetPin event, or a permission check on a view model. Others build
 * form content into a GroupBuilder, namely the bug-report details and send button, or the
 * video-conference share button and its three labelled inputs. Label 5 attaches a change handler
 * to a switch. Branches 3 and 4 return what their call returns, and all others return Unit.
 */
package app.ui.callbacks2

import app.help.BugReportViewModel
import app.hilt.ButtonAppearanceProvider
import app.hilt.CreationFormComposables
import app.fennetix.CoroutineLaunchAction
import app.snooze2.NotificationSettingsViewModel
import app.text.StringResource
import app.ui.form.LabelFieldHelpers
import app.ui.form.ScreenFormLambda
import app.ui.lock.PinCodeModalEvent
import conference.ConferenceLabels
import fr.syvator.app.R
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import strings.BoolReprHelper
import app.forms.FormFields as FieldHelpers
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.autofill.AutofillNode
import kotlinx.collections.immutable.persistentListOf
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.fields.SwitchField

/**
 * Lambda dispatcher for form DSL blocks and related callbacks, selected by [label].
 */
class FormBuilderLambda(
    val label: Int,
    val owner: Any?
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (label) {
            0 -> {
                // Stores the layout's bounds in window coordinates on the autofill node.
                // WebViewLambda requests autofill for a focused node only once this bounding box
                // is non-null.
                val baseState = (p1 as LayoutCoordinates).boundsInWindow()
                (owner as AutofillNode).boundingBox = baseState
                Unit
            }
            1 -> {
                // The callback runs whatever the Boolean is, and the cast only enforces the
                // argument type.
                p1 as Boolean
                val callback = owner as (() -> Unit)
                callback.invoke()
                Unit
            }
            2 -> {
                val builder = p1 as GroupBuilder
                // The details input gets its label from LabelFieldHelpers, built from the bug
                // report details resource, and uses the bug report text-area appearance.
                val field = builder.input(
                    "details",
                    LabelFieldHelpers.addLabelField(
                        builder,
                        builder.label(
                            text = BoolReprHelper.title(
                                builder,
                                "\$this\$group",
                                R.string.help_bug_report_details_label
                            )
                        ),
                        R.string.help_bug_report_details_label
                    ),
                    appearance = BugReportViewModel.TextAreaAppearanceProvider
                )
                // The required rule is attached before the field joins the group, so the details
                // input needs a value to be valid.
                field.addRule(RequiredFieldRule())
                builder.unaryPlus(field)

                // The send button is bound to the owner's send through a function reference, so
                // pressing it calls that view model directly.
                builder.unaryPlus(
                    builder.buttonField(
                        "save-button",
                        StringResource(R.string.send),
                        BugReportViewModel.SendButtonAppearance,
                        (owner as BugReportViewModel)::send
                    )
                )
                Unit
            }
            3 -> {
                // The Form argument is only type-checked. The branch returns the owner's hasRight
                // result for "sepsis-clinician" with a null second argument, instead of Unit.
                p1 as Form
                (owner as PrilaTorViewModel).hasRight("sepsis-clinician", null)
            }
            4 -> {
                // Wraps the entered PIN in PinCodeModalEvent.SetPin and returns whatever the owner
                // callback returns.
                val pin = p1 as String
                (owner as (PinCodeModalEvent) -> Unit).invoke(PinCodeModalEvent.SetPin(pin))
            }
            5 -> {
                val field = p1 as SwitchField
                // Replaces the switch's change handler with ScreenFormLambda label 4 bound to the
                // notification settings view model, so toggles reach that view model.
                field.onValueChange = ScreenFormLambda(4, owner as NotificationSettingsViewModel) as (Boolean?) -> Unit
                Unit
            }
            else -> {
                val builder = p1 as GroupBuilder
                val vm = owner as VideoConferencingCreationViewModel
                // isTeleconsultation picks the share button's label resource through
                // ConferenceLabels.
                val canShare = vm.isTeleconsultation

                // The share button is added first, and its click runs CoroutineLaunchAction label
                // 2 on the same view model.
                builder.unaryPlus(
                    builder.buttonField(
                        "button-share-invitation",
                        StringResource(
                            ConferenceLabels.shareLabelRes(
                                R.string.video_conferencing_share_conference_button_label,
                                canShare
                            ),
                            persistentListOf()
                        ),
                        ButtonAppearanceProvider,
                        CoroutineLaunchAction(2, vm) as () -> Unit
                    )
                )
                // Each of title, duration and subject is a pair: a header from
                // FieldHelpers.createField followed by an input labelled with the same resource.
                builder.unaryPlus(
                    FieldHelpers.createField(
                        builder,
                        StringResource(R.string.video_conferencing_creation_form_title_label)
                    )
                )
                builder.unaryPlus(
                    builder.input(
                        "title",
                        StringResource(R.string.video_conferencing_creation_form_title_label)
                    )
                )

                builder.unaryPlus(
                    FieldHelpers.createField(
                        builder,
                        StringResource(R.string.video_conferencing_creation_form_duration_estimated_label)
                    )
                )
                // Duration uses the integer input appearance and shows the minutes trailing label.
                builder.unaryPlus(
                    builder.input(
                        "duration-estimated",
                        StringResource(R.string.video_conferencing_creation_form_duration_estimated_label),
                        appearance = InputFieldAppearance.defaultInt,
                        trailingIconSlot = CreationFormComposables.minutesTrailingLabel
                    )
                )

                builder.unaryPlus(
                    FieldHelpers.createField(
                        builder,
                        StringResource(R.string.video_conferencing_creation_form_subject_label)
                    )
                )
                // Subject is the only input here with the text-area appearance.
                builder.unaryPlus(
                    builder.input(
                        "subject",
                        StringResource(R.string.video_conferencing_creation_form_subject_label),
                        appearance = InputFieldAppearance.textarea
                    )
                )
                Unit
            }
        }
    }
}
