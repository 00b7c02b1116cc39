package app.forms2

import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.toRoute
import app.chan.form.ChanOptions2
import fr.syvator.app.domain.entities.ChanOptionsType
import fr.syvator.app.ui.contact.ContactAddViewModel
import io.github.brarotro.kotoseform.fields.SwitchField

/**
 * Callbacks chosen by [kind], [captured] being what the chosen one reads; each kind is used as the
 * function type its caller takes ([P] to [R]).
 * Kind 0 is the navigation options of the custom team's move out of the invitation loader
 * (RegisterHandler, with the register flow's [ComponentContainer]): as the join's move
 * (NavOptionsLambda), the loader leaves the back stack when its route asks (LoadInvitation.popBackStack).
 * Kind 2 sets up the "only moderators can send messages" switch of the channel form from the
 * channel options: it starts on when members of the channel's type (the default type for a new
 * channel) may not send messages by default. Kind 6 is the contact form's submit condition: true
 * while the view model can validate.
 */
class RegisterFormLambda<in P, out R>(val kind: Int, val captured: Any?) : (P) -> R {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: P): R = when (kind) {
        0 -> {
            val entry = (captured as ComponentContainer).dataSource.currentBackStackEntry
            val loader = entry?.takeIf { it.destination.hasRoute<LoadInvitation>() }?.toRoute<LoadInvitation>()
            if (loader?.popBackStack == true) (arg as NavOptionsBuilder).popUpTo<LoadInvitation> { inclusive = true }
            Unit
        }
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
    } as R
}
