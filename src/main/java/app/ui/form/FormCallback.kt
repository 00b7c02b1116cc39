/*
 * Implements many one-argument callbacks for form screens in one class, with the branch picked by
 * the index given at construction. Each branch casts the invocation argument and the stored
 * receiver to the types it expects, so a mismatched pair fails with ClassCastException. Most
 * branches add fields to a form group builder, fill a field from filter or view-model state, or
 * forward an event to a view model, and then return Unit. Index 2 returns a Boolean instead. Any
 * index not matched by branches 0 to 11 reaches the final branch, which sets a button's enabled
 * condition.
 */
package app.ui.form

import android.net.Uri
import app.text.StringResource
import app.update.DateConverter
import app.ui.form2.DualButtonField
import app.ui.form2.StatefulField
import app.util.toStringList
import fr.syvator.app.R
import fr.syvator.app.domain.entities.chan.MineDexChanData
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest
import fr.syvator.app.domain.entities.search.request.PatientVaubanFilter
import fr.syvator.app.ui.account.information.AccountInformationSubFormViewModel
import fr.syvator.app.ui.account.information.DefaultButtonAppearance
import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientViewModel
import fr.syvator.app.ui.contact.ContactAddViewModel
import fr.syvator.app.ui.invitations.DefaultButtonConfigFactory
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.invitations.WideButtonAppearanceAlt
import fr.syvator.app.ui.register.RegisterFormViewModel
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailFragment
import fr.syvator.app.ui.sharedfiles.ShareAction
import app.prescription.filter.MineDexHomeFiltersViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.MultipleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.title
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import io.github.brarotro.kotoseform.fields.LocalDateField
import io.github.brarotro.kotoseform.fields.SwitchField
import io.github.brarotro.kotoseform.fields.selectable.MultipleSelectionField
import io.github.brarotro.kotoseform.utils.toLocalDate
import kotlinx.collections.immutable.persistentSetOf

/**
 * index selects the branch that invoke runs; receiver is the object that branch reads or calls,
 * and it must have the type that branch casts it to.
 */
class FormCallback(
    val index: Int,
    val receiver: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        if (index == 0)  {
            val group = p1 as GroupBuilder
            group.tag = "email-group"
            // unaryPlus adds each field to the group in call order, so the title, the input tagged
            // email and the add button appear in that order.
            group.unaryPlus(group.title(title = StringResource(R.string.account_information_email_label)))
            group.unaryPlus(group.input(tag = "email", label = StringResource(R.string.account_information_add_email)))
            // The click is bound to onEmailButtonClicked on the receiver, which must be an
            // AccountInformationSubFormViewModel.
            val buttonField = group.buttonField(
                title = StringResource(R.string.add),
                appearance = DefaultButtonAppearance,
                onClick = (receiver as AccountInformationSubFormViewModel)::onEmailButtonClicked
            )
            group.unaryPlus(buttonField)
            return Unit
        }
        
        if (index == 1)  {
            val document = p1 as PrescriptionDocumentRequest.Document
            (receiver as (List<*>) -> Unit).invoke(document.toStringList())
            return Unit
        }
        
        if (index == 2)  {
            val viewModel = receiver as RegisterFormViewModel
            // True only when no lazy submit is running and no SSO state is held; lazyOnSubmit
            // false with ssoState null gives true, and either one set gives false.
            return !viewModel.lazyOnSubmit.value && viewModel.ssoState.value == null
        }
        
        if (index == 3)  {
            val externalConnectionUniteDHebergementInputField = p1 as InputField
            // Copies the filter's stored value into the input so the field shows the current
            // filter.
            externalConnectionUniteDHebergementInputField.value =
                (receiver as PatientVaubanFilter).externalConnectionUniteDHebergement
              
            return Unit
        }
        
        if (index == 4)  {
            val chanData = p1 as MineDexChanData
            val viewModel = receiver as ChanModuleConfigViewModel
            
            // Both selections are replaced, not merged, before the users are looked up again.
            // Without clear(), doctors and technicians from an earlier load would stay selected
            // alongside the new ones.
            viewModel.primaryUsers.clear()
            viewModel.primaryUsers.addAll(chanData.doctor)
            viewModel.secondaryUsers.clear()
            viewModel.secondaryUsers.addAll(chanData.technician)
            // Runs last so it sees the new selections.
            viewModel.ensureUsers()
            
            return Unit
        }
        
        if (index == 5)  {
            val this_futureLocalDateField = p1 as LocalDateField
            
            // Shows the end of the date filter range; with no date filter or no end date, the
            // field is set to null and so cleared.
            this_futureLocalDateField.value = (receiver as MineDexHomeFiltersViewModel).filters.date?.to?.let { DateConverter.toLocalDate(it) }
            
            return Unit
        }
        
        if (index == 6)  {
            // A nullable epoch value; null leaves the field's current date untouched.
            val transform = p1 as Long?
            
            if (transform != null) {
                val epoch = transform.toLocalDate()
                val restOfLocalDateField = receiver as LocalDateField
                
                restOfLocalDateField.value = epoch
            }
            
            return Unit
        }
        
        if (index == 7)  {
            val uri = p1 as Uri
            
            ((receiver as SharedFilesDetailFragment)).viewModel.dispatch(ShareAction.UploadExternalAttachment(uri))
            
            return Unit
        }
        
        if (index == 8)  {
            val this_futureGroupBuilder = p1 as GroupBuilder
            val text = StringResource(R.string.invitation_configuration_step_chan_button)
            
            val rest_of_this = receiver as PrilaTorViewModel
            
            // This button is added before the dual button, so it appears above it.
            this_futureGroupBuilder.unaryPlus(
                this_futureGroupBuilder.buttonField(
                    tag = "configuration-add-chan-button",
                    title = text,
                    appearance = { WideButtonAppearanceAlt() },
                    onClick = rest_of_this::onSearchChanClicked
                )
            )
            
            // Skip / add buttons
            this_futureGroupBuilder.unaryPlus(
                DualButtonField(
                    null,
                    StringResource(R.string.invitation_configuration_step_skip),
                    StringResource(R.string.add),
                    { DefaultButtonConfigFactory.instance() },
                    rest_of_this::onConfigurationIgnoreButtonClicked,
                    rest_of_this::onConfigurationAddButtonClicked
                )
            )
            
            return Unit
        }
        
        if (index == 9)  {
            val this_futureMultipleSelectionGroupBuilder = p1 as MultipleSelectionGroupBuilder<String>
            val selectionState = receiver as PrilaTorViewModel.SelectionState
            
            // The group's tag and title come from the selection state, and the title is also shown
            // as a title-styled label at the top.
            this_futureMultipleSelectionGroupBuilder.tag = selectionState.tag
            this_futureMultipleSelectionGroupBuilder.title = selectionState.title
            
            this_futureMultipleSelectionGroupBuilder.unaryPlus(
                this_futureMultipleSelectionGroupBuilder.label(label = selectionState.title, appearance = LabelFieldAppearance.title)
            )
            
            // Option fields are collected first and added in one step after the loop, which keeps
            // the items' order.
            val destination = arrayListOf<Field<*>>()
            val groupTag = selectionState.tag
            
            for (item in selectionState.items) {
                // The item tag is passed as both of the first two arguments, and the item label is
                // passed as the third.
                val multipleSelectionField = MultipleSelectionField(item.tag, item.tag, item.label)
                
                // Each option depends on its group and on its own tags
                val subscribeTo = persistentSetOf(groupTag).addAll(item.tagSource.tags)
                
                // Visibility is decided by item.isVisible(), and the condition is tied to the tags
                // collected above.
                multipleSelectionField.visibleCondition = Condition(
                    tags = subscribeTo,
                    condition = { item.isVisible() }
                )
                
                // Items without an onValueChange keep the field's default handler. Otherwise the
                // item tag is reported together with whether the new value is non-null, so any
                // value gives true and null gives false.
                item.onValueChange?.let { onValueChange ->
                    multipleSelectionField.onValueChange = { newValue ->
                        onValueChange(item.tag, newValue != null)
                    }
                }
                
                destination.add(multipleSelectionField)
            }
            
            with(this_futureMultipleSelectionGroupBuilder) { +destination }
            
            // The whole group is tied to profile-advanced, its own tag and the state's source
            // tags, and it is shown only while selectionState.isVisible() holds.
            this_futureMultipleSelectionGroupBuilder.visibleCondition =
                Condition(
                    tags = persistentSetOf("profile-advanced", groupTag).addAll(selectionState.tagSource.tags),
                    condition = { selectionState.isVisible() }
                )
            
            return Unit
        }
        
        if (index == 10)  {
            val checked = p1 as Boolean?
            
            if (checked == false) {
                ((receiver as SwitchField)).form?.let { form ->
                    (form.getFieldByTag("skipSecondEvaluation") as? SwitchField)?.let { switchField ->
                        switchField.value = false
                    }
                }
            }
            
            return Unit
        }
        
        if (index == 11)  {
            val group = p1 as GroupBuilder
            // The group is visible only when the dressing field's value is exactly true; a missing
            // field or a null value hides it.
            group.visibleCondition = Condition(arrayOf("dressing")) { form -> form.getFieldByTag("dressing")?.value == true }
            group.unaryPlus(group.label(label = StringResource(R.string.pain_care_add_entries_dressing_picture_label)))
            
            val viewModel = receiver as MineDexPatientViewModel
            // Uploading starts the dressing upload on the view model, and removing cancels it.
            group.unaryPlus(
                StatefulField(
                    "dressing-picture",
                    onImageUpload = { viewModel.startDressingUpload() },
                    onRemove = { viewModel.cancelDressingUpload() }
                )
            )
            
            return Unit
        }
        
        // Reached for index 12 and for every other index not handled above, so the argument must
        // be a ButtonField.
        val buttonField = p1 as ButtonField
        
        val viewModel = receiver as ContactAddViewModel
        // The lambda reads canValidate each time the condition is evaluated, so the button follows
        // the view model's current state.
        buttonField.enabledCondition = Condition(
            predicate = { viewModel.canValidate }
        )
        
        return Unit
    }
}
