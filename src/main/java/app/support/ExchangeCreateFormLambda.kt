/*
 * Runs three unrelated callbacks behind one Function1, and kind picks which one: removing a video
 * conference invitation, handling an image picked as a Uri, or building the fields of the exchange
 * creation form group. The first and second fields hold whatever that kind needs and are cast on
 * each call. A kind given the wrong objects fails with ClassCastException.
 */
package app.support

import android.net.Uri
import app.ui.form.FormHelpers.Companion.setTagAndLabel
import app.exchange2.ExchangeCreateViewModel
import app.exchange2.RequiredInputConfigurer
import app.videoconference.VcInvitationItem
import app.navigation.ImagePickerResultCoroutine
import app.exchange2.OnServiceSelectedReference
import fr.syvator.app.domain.entities.ExchangeService
import fr.syvator.app.domain.entities.IFullLightUser
import io.github.brarotro.kotoseform.RequiredFieldRule
import app.text.StringResource
import app.ui.form2.EmptyViewField
import app.ui.form2.FormActionHandler
import fr.syvator.app.R
import fr.syvator.app.ui.videoconferencing.details.ViewAction
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.dropDown
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ExchangeCreateFormLambda : Function1<Any?, Any?> {
    /**
     * Picks the branch in invoke. Kinds 0 and 1 are handled explicitly, and any other value builds
     * the form group.
     */
    private val kind: Int
    private val first: Any?
    private val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * This constructor always sets kind to 1, so the instance treats its argument as a picked
     * image Uri and launches its work in the given scope.
     */
    constructor(scope: CoroutineScope, callback: Function1<*, *>) {
        kind = 1
        first = scope
        second = callback
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Ignores p1. The invitation to remove is the one captured in second, the action goes
            // to the callback held in first, and that callback's result is discarded.
            0 -> {
                val action = ViewAction.RemoveInvitation(second as VcInvitationItem)
                (first as (Any?) -> Any?).invoke(action)
                return Unit
            }
            1 -> {
                // p1 must be a Uri. The result coroutine gets the callback from second and the
                // Uri, and runs as a new job in the captured scope, so invoke returns before that
                // work finishes.
                val uri = p1 as Uri
                val block = ImagePickerResultCoroutine(second as (Any?) -> Unit, uri, null)
                (first as CoroutineScope).launch(block = block)
                return Unit
            }
            else -> {
                // Fields appear in the group in the order of the unaryPlus calls: header, service
                // dropdown, doctor label and dropdown, subject label and input, then the loading
                // placeholder.
                val group = p1 as GroupBuilder
                group.unaryPlus(
                    group.label(
                        text = group.setTagAndLabel(
                            "header",
                            R.string.exchange_create_service_label,
                        ),
                    ),
                )
                // Both dropdowns are built with this empty options list, so at build time neither
                // offers any option.
                val emptyList = emptyList<Nothing>()
                // The rule makes a service selection required. Each selection is forwarded to the
                // view model in first through OnServiceSelectedReference.
                group.unaryPlus(
                    group.dropDown<ExchangeService>(
                        "service",
                        emptyList,
                        init = { addRule(RequiredFieldRule()); onValueChange = OnServiceSelectedReference(first as ExchangeCreateViewModel) },
                    ),
                )
                // One condition controls both the doctor label and the doctor dropdown, so they
                // show and hide together. The dropdown can be cleared back to no doctor.
                val fieldCondition = second as Condition
                group.unaryPlus(
                    group.label(
                        label = StringResource(R.string.exchange_create_doctor_label),
                        init = { visibleCondition = fieldCondition },
                    ),
                )
                group.unaryPlus(
                    group.dropDown<IFullLightUser>(
                        "doctor",
                        emptyList,
                        isClearable = true,
                        init = { visibleCondition = fieldCondition },
                    ),
                )
                group.unaryPlus(
                    group.label(text = StringResource(R.string.exchange_create_subject_label)),
                )
                // The subject input uses the default appearance and takes RequiredInputConfigurer
                // as its init block.
                group.unaryPlus(
                    group.input(
                        "subject",
                        placeholder = StringResource(R.string.exchange_create_subject_placeholder),
                        appearance = InputFieldAppearance.default,
                        init = RequiredInputConfigurer(),
                    ),
                )
                // An empty field keyed loading-form-field is the last entry of the group.
                group.unaryPlus(EmptyViewField("loading-form-field"))
                return Unit
            }
        }
    }
}
