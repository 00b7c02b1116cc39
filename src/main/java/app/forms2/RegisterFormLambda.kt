package app.forms2

import app.chan.form.ChanOptions2
import fr.syvator.app.domain.entities.ChanOptionsType
import fr.syvator.app.ui.contact.ContactAddViewModel
import io.github.brarotro.kotoseform.fields.SwitchField

/**
 * Callbacks chosen by [kind], [captured] being what the chosen one reads.
 * Kind 2 sets up the "only moderators can send messages" switch of the channel form from the
 * channel options: it starts on when members of the channel's type (the default type for a new
 * channel) may not send messages by default. Kind 6 is the contact form's submit condition: true
 * while the view model can validate.
 */
class RegisterFormLambda(val kind: Int, val captured: Any?) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        2 -> {
            val options = captured as ChanOptions2
            val type = when {
                options.isPublic -> ChanOptionsType.PUBLIC
                options.isPrivate -> ChanOptionsType.PRIVATE
                options.isHidden -> ChanOptionsType.HIDDEN
                else -> options.defaultType
            }
            val canSend = when (type) {
                ChanOptionsType.PUBLIC -> options.publicCanSendMessages
                ChanOptionsType.PRIVATE -> options.privateCanSendMessages
                ChanOptionsType.HIDDEN -> options.hiddenCanSendMessages
            }
            (arg as SwitchField).value = !canSend
            Unit
        }
        else -> (captured as ContactAddViewModel).canValidate
    }
}
