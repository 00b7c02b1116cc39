/*
 * Bundles five unrelated callbacks behind one Function1, with the branch fixed by index when the
 * object is built. Three branches add fields or groups to a form builder, one opens a chat
 * message's modal, and one formats a serialization element as text. invoke reads index on every
 * call and casts both the argument and the stored target to the types that branch expects, so a
 * mismatched pairing throws only when it is called. Only index 2 returns a String; the rest return
 * Unit.
 */
package app.prescription.filter

import app.navigation.ChatNavigator
import kotlinx.serialization.descriptors.SerialDescriptor
import app.forms.ContactInfoFormHandler
import androidx.navigation.fragment.findNavController
import strings.toStringResource
import strings.BoolReprHelper
import app.ui.form.InputFieldHelpers
import app.ui.form.LabelFieldHelpers
import app.hilt.base.FormCallbackLambda
import fr.syvator.app.R
import fr.syvator.app.domain.entities.AggregatedContact
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatFragment
import fr.syvator.app.ui.chat.ChatViewModel
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.switch
import io.github.brarotro.kotoseform.dsl.title

class ChatFormLambda(
    private val index: Int,
    private val target: Any?
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        // Any index other than 0 to 3, negative ones included, falls to the else branch and treats
        // target as an AggregatedContact.
        return when (index) {
            0 -> invoke0(value, target as UserHomeFiltersViewModel)
            1 -> invoke1(value, target as ChatFragment)
            // value is cast to Int here, so a null or non-Int argument throws before the
            // descriptor is read.
            2 -> invoke2(value as Int, target as SerialDescriptor)
            3 -> invoke3(value, target as String)
            else -> invoke4(value, target as AggregatedContact)
        }
    }

    // Speciality and nickname inputs with their labels, then the admin rights switch
    private fun invoke0(group: Any?, viewModel: UserHomeFiltersViewModel) {
        // The cast throws if the argument is not a GroupBuilder, and smart-casts the parameter for
        // every builder call below.
        group as GroupBuilder

        // Kotlin evaluates arguments before the call, so the innermost speciality title is built
        // first and the rights switch last. Both inputs take their start values from
        // viewModel.filter, and the switch's setup is handed to FormCallbackLambda(2, viewModel).
        group.unaryPlus(
            group.switch(
                "rights",
                InputFieldHelpers.addInputField(
                    group,
                    group.input(
                        "nickname",
                        LabelFieldHelpers.addLabelField(
                            group,
                            group.label(
                                text = InputFieldHelpers.addInputField(
                                    group,
                                    group.input(
                                        "speciality",
                                        LabelFieldHelpers.addLabelField(
                                            group,
                                            group.label(
                                                text = BoolReprHelper.title(
                                                    group,
                                                    "\$this\$group",
                                                    R.string.speciality_label
                                                )
                                            ),
                                            R.string.speciality_label
                                        ),
                                        init = { value = viewModel.filter.speciality },
                                    ),
                                    R.string.nickname
                                )
                            ),
                            R.string.nickname
                        ),
                        init = { value = viewModel.filter.nickname },
                    ),
                    R.string.user_home_filter_admin_switch_label
                ),
                init = { FormCallbackLambda(2, viewModel)(this) }
            )
        )
    }

    private fun invoke1(value: Any?, fragment: ChatFragment): Unit {
        val text = value as String
        // The message is looked up by text within the store named by storeKey; when none is found
        // nothing is opened and the call still returns Unit.
        val message: ChatMessage? = fragment.viewModel.findMessage(
            fragment.viewModel.storeKey,
            text
        )
        // The flag passed on is true whenever the input bar's archived state is anything other
        // than None.
        message?.let {
            // storeKey and selectedMembers are read at the moment of the call, so the modal gets
            // the fragment's current values.
            ChatNavigator.openMessageModal(
                fragment.findNavController(),
                fragment.viewModel.storeKey,
                message,
                fragment.viewModel.uiState.value.archivedState
                        != ChatViewModel.InputBarState.None,
                fragment.viewModel.selectedMembers,
                ChatFragment.REQUEST_KEYS
            )
        }
    }

    private fun invoke2(index: Int, selector: SerialDescriptor): String {
        // An element's name and its type's serial name: for element 1 named "dose" of type
        // kotlin.Int the label is "dose: kotlin.Int". An index past the elements throws.
        val label = "${selector.getElementName(index)}: ${selector.getElementDescriptor(index).serialName}"
        return label
    }

    private fun invoke3(group: Any?, label: String) {
        group as GroupBuilder
        // The title's text comes from label turned into a string resource, and it goes to
        // addLabelField together with the header resource.
        group.unaryPlus(
            group.label(
                text = LabelFieldHelpers.addLabelField(
                    group,
                    group.title(text = label.toStringResource()),
                    R.string.ok_chimio_action_validation_form_header
                )
            )
        )
    }

    private fun invoke4(group: Any?, contact: AggregatedContact) {
        // This branch takes the top-level FormBuilder rather than a GroupBuilder, and adds one
        // nested group that ContactInfoFormHandler fills for the given contact.
        group as FormBuilder

        group.unaryPlus(
            group.group {
                ContactInfoFormHandler(
                    8,
                    contact
                ).invoke(this)
            }
        )
    }
}
