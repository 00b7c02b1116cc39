/*
 * Defines one function object whose behaviour is chosen by caseIndex, with two captured values
 * whose meaning depends on that case. Case 0 reports focus changes, and case 1 fills a lazy list
 * with invitations and members and triggers paging. Case 2 builds the reactivate-invitation form
 * group. Any other index tells whether a tap position lands on an annotated span of text, and the
 * secondary constructor builds that case. Callers must supply p1 and the captured values in the
 * types the chosen case casts to; otherwise a ClassCastException is thrown when it runs.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import app.text.StringResource
import app.ui.chat.ChanComposables
import app.ui.chat.ComposableItemContent
import app.ui.chat.DetailsItemContent
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.items
import app.ui.chat.ItemLambda
import app.ui.chat.ListItemGetter
import androidx.compose.runtime.LaunchedEffect
import app.ui.chat.NullFunction
import app.ui.chat.NullLambda
import app.ui.form.FormActionLambda
import app.ui.form.FormFieldConfigurator
import app.ui.form.FormSectionBuilder
import app.ui.form.FormSwitchLambda
import app.ui.form.InputFieldHelpers
import app.ui.form.LabelFieldHelpers
import app.ui.form2.DualButtonField
import fr.syvator.app.R
import fr.syvator.app.ui.chat.details.ChanMembersUiState
import fr.syvator.app.ui.chat.details.InvitationListCallbacks
import fr.syvator.app.ui.invitations.ButtonConfigProvider
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.invitations.ParagraphAppearanceProvider
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.dsl.phone
import io.github.brarotro.kotoseform.dsl.switch
import io.github.brarotro.kotoseform.fields.InputField
import kotlinx.collections.immutable.persistentListOf

/**
 * Lambda dispatching on [caseIndex]; each case is a separate former lambda body.
 */
class ChatSwitchLambda(val caseIndex: Int, val captured1: Any?, val captured2: Any?) : (Any?) -> Any? {

    /**
     * Fixes caseIndex at 3 and stores text as captured1 and the layout state as captured2. This
     * reverses the parameter order to match the casts in the tap case.
     */
    constructor(layoutState: MutableState<TextLayoutResult?>, text: AnnotatedString) : this(3, text, layoutState)

    @Suppress("ReplaceUntilWithRangeUntil", "UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            // In this case captured1 is the (Boolean) -> Unit callback and captured2 holds the
            // last focus value seen.
            val focusState = p1 as androidx.compose.ui.focus.FocusState
            val prevState = captured2 as MutableState<Boolean>
            // The callback fires only when focusState.isFocused differs from the last stored value. The
            // stored value is then refreshed, so repeated equal values stay silent.
            if (prevState.value != focusState.isFocused) {
                (captured1 as (Boolean) -> Unit)(focusState.isFocused)
            }
            // The value is written even when unchanged. For example, with false stored, an event
            // with true calls the callback with true and stores true; a second event with true
            // then stays silent.
            prevState.value = focusState.isFocused
            Unit
        }
        1 -> {
            // p1 is the LazyListScope that receives the items. captured1 supplies the invitations,
            // the members and the paging flags. captured2 receives the item callbacks and
            // next-page requests.
            val comingSoonListScope = p1 as androidx.compose.foundation.lazy.LazyListScope
            val listOffset = captured1 as ChanMembersUiState
            val hasInvitations = listOffset.invitations.isNotEmpty()
            val invitationListCallbacks = captured2 as InvitationListCallbacks
            val list = listOffset.invitations
            // With invitations present, they get a header row before them and a title item after
            // them; without invitations, none of these three parts is added.
            if (hasInvitations) {
                comingSoonListScope.item { Row { ChanComposables.cancelDialogButton(this) } }
                comingSoonListScope.items(list.size) { index -> DetailsItemContent(list, invitationListCallbacks)(this, index) }
                comingSoonListScope.item { ChanComposables.leaveChanTitle() }
            }
            val list2 = listOffset.members
            // Members are added whether or not invitations exist, one item per member, and each
            // item receives its index into list2.
            comingSoonListScope.items(list2.size) { index -> ComposableItemContent(0, invitationListCallbacks, list2)(this, index) }
            // At most one trailing item follows the members: a row while members load, a paging
            // trigger when another page exists, or an empty-state text.
            if (listOffset.membersLoading) {
                comingSoonListScope.item { Row { ChanComposables.disableChanConfirmButton(this) } }
            } else {
                if (listOffset.hasMembersNextPage) {
                    // The effect calls loadNextPage when this item is composed, and again whenever
                    // the member count changes while it stays composed, so each loaded page can
                    // lead to the next request.
                    comingSoonListScope.item { LaunchedEffect(list2.size) { invitationListCallbacks.loadNextPage() } }
                } else {
                    // The empty-state text appears only when loading is finished, no further page
                    // exists, and both lists are empty.
                    if (list.isEmpty() && list2.isEmpty()) {
                        comingSoonListScope.item { ChanComposables.leaveChanText() }
                    }
                }
            }
            Unit
        }
        2 -> {
            // p1 is the form group builder; the tag names the group.
            val paragraphField = p1 as GroupBuilder
            paragraphField.tag = "reactivate-invitation-information-group"
            val field = paragraphField.paragraph(appearance = { ParagraphAppearanceProvider() })
            val formAction = captured2 as PrilaTorViewModel.FormAction
            // Throws unless the captured action is FormReady.
            val reactivate = formAction as PrilaTorViewModel.FormAction.FormReady
            // Joins whichever names are non-null. For example, firstname "A" with a null lastname
            // gives "A", and both set give "A, B".
            val details = listOfNotNull(reactivate.firstname, reactivate.lastname).joinToString(", ")
            // The paragraph holds one string resource whose single format argument is details.
            field.value = (
                persistentListOf(
                    StringResource(R.string.invitation_contact_invitation_step_verification_title, persistentListOf(details))
                )
            )
            paragraphField.unaryPlus(field)
            // Arguments are evaluated innermost first, so the lastname input and its label are
            // built before the firstname ones, then the email ones. Each result is passed outward
            // through the helpers with its string resource, and only the outermost label is added
            // to the group here.
            paragraphField.unaryPlus(
                paragraphField.label(
                    text = InputFieldHelpers.addInputField(
                        paragraphField,
                        paragraphField.input(
                            "reactivate-invitation-email",
                            placeholder = LabelFieldHelpers.addLabelField(
                                paragraphField,
                                paragraphField.label(
                                    text = InputFieldHelpers.addInputField(
                                        paragraphField,
                                        paragraphField.input(
                                            "reactivate-invitation-firstname",
                                            placeholder = LabelFieldHelpers.addLabelField(
                                                paragraphField,
                                                paragraphField.label(
                                                    text = InputFieldHelpers.addInputField(
                                                        paragraphField,
                                                        paragraphField.input(
                                                            "reactivate-invitation-lastname",
                                                            placeholder = LabelFieldHelpers.addLabelField(
                                                                paragraphField,
                                                                paragraphField.label(text = StringResource(R.string.lastname)),
                                                                R.string.lastname_label
                                                            ),
                                                            init = FormActionLambda(2, formAction) as InputField.() -> Unit
                                                        ),
                                                        R.string.firstname
                                                    )
                                                ),
                                                R.string.firstname_label
                                            ),
                                            init = FormSectionBuilder(3, formAction) as InputField.() -> Unit
                                        ),
                                        R.string.email
                                    )
                                ),
                                R.string.email
                            )
                        ),
                        R.string.phone
                    )
                )
            )
            // The phone field follows the label chain in the group's order.
            paragraphField.unaryPlus(paragraphField.phone("reactivate-invitation-phone"))
            // The switch is added with an empty text resource as its label.
            paragraphField.unaryPlus(
                paragraphField.switch(
                    "reactivate-invitation-generic",
                    StringResource("", persistentListOf()),
                    init = FormSwitchLambda(3)
                )
            )
            // Here captured1 is the view model, used only for the two button callbacks.
            val viewModel = captured1 as PrilaTorViewModel
            // The dual button is added last. Its prev and re-invite labels are wired, as bound
            // method references, to this view model's prev and next handlers.
            paragraphField.unaryPlus(
                DualButtonField(
                    null,
                    StringResource(R.string.prev),
                    StringResource(R.string.re_invite),
                    { ButtonConfigProvider() },
                    viewModel::onReactivatePrilaTorPrevClicked,
                    viewModel::onReactivatePrilaTorNextClicked,
                )
            )
            Unit
        }
        else -> {
            // captured2 holds the text layout state and captured1 the annotated text being tapped.
            val position = p1 as Offset
            val layoutResult = (captured2 as MutableState<TextLayoutResult?>).value
            if (layoutResult != null) {
                // True when an annotation overlaps the range starting at the tap offset. For
                // example, a tap resolving to offset 5 checks 5 to 6.
                val offset = layoutResult.multiParagraph.getOffsetForPosition(position)
                (captured1 as AnnotatedString).getStringAnnotations(offset, offset + 1).firstOrNull() != null
            } else {
                // Without a layout the tap cannot be mapped to a character offset, so it counts as
                // not being on an annotation.
                false
            }
        }
    }
}
