/*
 * One Function1 class picks its behaviour from kind, and each kind casts the argument to a
 * different type. Kind 0 returns the argument as a nullable painter state. Kinds 2 to 4 only check
 * the argument type and return Unit. Kind 1 and kinds above 4 read form fields and return a
 * Boolean.
 */
package app.compose

import coil.compose.AsyncImagePainter
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel.RecurrenceEndType
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel.RecurrenceType
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.ParagraphField
import io.github.brarotro.kotoseform.groups.SelectionGroup

class ViewStateLambda(
    val kind: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                return o as AsyncImagePainter.State?
            }
            1 -> {
                val form = o as Form
                // The result is true only when all three fields exist and hold false; a missing
                // field or a null value stops the chain, because the safe call yields null, which
                // is not equal to false.
                var result = false
                val chimio = form.getFieldByTag("isPelbeVan")
                if (chimio?.value == false) {
                    val vhc = form.getFieldByTag("isVhc")
                    if (vhc?.value == false) {
                        val asthma = form.getFieldByTag("isAsthma")
                        if (asthma?.value == false) {
                            result = true
                        }
                    }
                }
                return result
            }
            2 -> {
                // Kind 2 accepts null, while kinds 3 and 4 cast to non-null types and throw on
                // null.
                o as Unit?
                return Unit
            }
            3 -> {
                o as ChatViewModel.InputNotice
                return Unit
            }
            4 -> {
                o as ParagraphField
                return Unit
            }
            else -> {
                val form = o as Form
                // The safe cast yields null when the group is missing or is not
                // SelectionGroup.Single, and then the result is false.
                val single = form.getGroupByTag("end-recurrence") as? SelectionGroup.Single<*>
                val matches: Boolean
                // The result is true only for end type Date together with recurrence type Custom;
                // Date with another type, or a missing dropdown, gives false.
                if ((single?.selectedValue as RecurrenceEndType?) == RecurrenceEndType.Date) {
                    val field = form.getFieldByTag("recurrence-type") as? DropDownField<*>
                    matches = (field?.value as RecurrenceType?) == RecurrenceType.Custom
                } else {
                    matches = false
                }
                return matches
            }
        }
    }

}
