/*
 * One Function1 serves many callbacks: caseIndex picks the branch, and receiver holds the bound
 * object that the branch casts to its own type. The branches build the module config buttons, turn
 * a mic offset into an IntOffset, send picked URIs to two view models as upload intents, hide the
 * soft keyboard, set up a required lastname input, mark a message as failed, and format a
 * descriptor element. Branches that produce nothing return Unit at the end. If receiver or the
 * argument has the wrong type for the chosen case, the cast throws ClassCastException.
 */
package module

import android.net.Uri
import androidx.compose.ui.unit.IntOffset
import app.ui.form2.DualButtonField
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.SendStatus
import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.sharedfiles.ShareAction
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel
import fr.syvator.app.ui.videoconferencing.creation.CreationIntent
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationFragment
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.ValidationOption
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.fields.InputField
import androidx.compose.ui.platform.SoftwareKeyboardController
import results.Outcome
import strings.BoolReprHelper
import app.text.StringResource
import kotlinx.serialization.descriptors.SerialDescriptor
import app.chat.MicState
import kotlin.math.roundToInt

class ChanFormLambda(
    val caseIndex: Int,
    val receiver: Any?,
) : Function1<Any?, Any?> {
    /**
     * o is the value passed at call time, while receiver is fixed when the object is built, so
     * each caller must pair the case index with a receiver of the matching type.
     */
    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val builder = o as GroupBuilder
                val viewModel = receiver as ChanModuleConfigViewModel
                // The enable button goes through SaveModuleReference, which calls the view model's
                // submitForm and not a function named saveModule.
                builder.unaryPlus(builder.buttonField(
                    tag = "enable-module-button",
                    title = BoolReprHelper.title(builder, "\$this\$group", R.string.chan_module_config_enable_button),
                    onClick = SaveModuleReference(
                        0, viewModel, ChanModuleConfigViewModel::class.java, "saveModule", "saveModule()V", 0
                    ),
                ))
                // The leading button starts DisableModuleCoroutine in viewModelScope, the trailing
                // one calls submitForm, and TextStyleLambda gives the leading button its outlined
                // error color.
                builder.unaryPlus(DualButtonField(
                    key = "save-and-disable-buttons",
                    leadingText = StringResource(R.string.chan_module_config_disable_button),
                    trailingText = StringResource(R.string.chan_module_config_save_button),
                    appearance = TextStyleLambda,
                    onLeadingClick = DisableModuleReference(
                        0, viewModel, ChanModuleConfigViewModel::class.java, "disableModule", "disableModule()V", 0
                    ),
                    onTrailingClick = SaveModuleClickReference(
                        0, viewModel, ChanModuleConfigViewModel::class.java, "saveModule", "saveModule()V", 0
                    ),
                ))
            }

            1 -> {
                // roundToInt rounds to the nearest whole number, so offsetX 12.6 gives
                // IntOffset(13, 0), and y is always 0.
                val offset = IntOffset((receiver as MicState).offsetX.roundToInt(), 0)
                return offset
            }

            2 -> {
                val uri = o as Uri
                val action = ShareAction.UploadExternalAttachment(uri)
                (receiver as SharedFilesDetailsViewModel).process(action)
            }

            3 -> {
                // The controller may be null, and then the safe call means nothing is hidden and
                // the case still returns Unit.
                val controller = receiver as SoftwareKeyboardController?
                controller?.hide()
            }

            4 -> {
                val field = o as InputField
                // The required rule together with ALWAYS validation makes the field check itself
                // from the start, and the lastname from the partial form state fills it in.
                field.addRule(RequiredFieldRule())
                field.validationOption = ValidationOption.ALWAYS
                field.value = (receiver as PrilaTorViewModel.FormAction.FormPartial).lastname
            }

            5 -> {
                // A null message gives null; otherwise a copy with FAILED status and the error's
                // message is returned, and the original message is not changed.
                val message = o as Message?
                return message?.copy(sendState = SendStatus.FAILED, error = (receiver as Outcome.OutcomeError).errorMessage)
            }

            6 -> {
                // Returns "<label>: <element serial name>" for index, which must lie within the
                // descriptor's elements.
                val index = o as Int
                val descriptor = receiver as SerialDescriptor
                val label = descriptor.getElementName(index)
                val elementDescriptor = descriptor.getElementDescriptor(index)
                return label + ": " + elementDescriptor.serialName
            }

            else -> {
                // This branch runs for every index other than 0 to 6 and sends the URI to the
                // fragment's view model.
                val uri = o as Uri
                (receiver as VideoConferencingCreationFragment).viewModel.process(CreationIntent.UploadExternalAttachment(uri))
            }
        }
        // Cases 0, 2, 3, 4 and else fall through to here and give Unit.
        return Unit
    }
}
