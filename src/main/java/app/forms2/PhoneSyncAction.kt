package app.forms2

import app.hilt.newentity.FormBuilderLambda
import fr.syvator.app.ui.contact.ContactSyncActivity
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel
import io.github.brarotro.kotoseform.formTransaction

/**
 * Zero-argument actions chosen by selector, with captured cast to what each branch needs.
 */
class PhoneSyncAction(
    val selector: Int,
    val captured: Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (selector) {
        0 -> {
            val vm = captured as RegisterEmailPhoneFormViewModel
            val group = vm.getForm().getGroupByTag("phones")
            // Without a phones group, no transaction is opened.
            if (group != null) {
                vm.getForm().formTransaction { vm.addPhoneField(this, group) }
            }
            Unit
        }

        1 -> {
            val serializer = captured as kotlinx.serialization.PolymorphicSerializer<*>
            // The polymorphic serializer's own descriptor (the library builds it as this lambda did:
            // an OPEN polymorphic descriptor with its base class as context).
            serializer.descriptor
        }

        else -> {
            val activity = captured as ContactSyncActivity
            // Ends the contact sync activity.
            activity.finish()
            Unit
        }
    }
}
