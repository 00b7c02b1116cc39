package app.support

import io.github.brarotro.kotoseform.Form

/**
 * Form predicates, chosen by [kind]. Kind 5 (the only one built: app.ui.screens.FormFieldConfigurer
 * kind 2 shows a label of the contact invitation step under it) holds while the
 * "contact-invitation-email" input has some text.
 */
class SupportCondition(private val kind: Int) : (Form) -> Boolean {

    override fun invoke(form: Form): Boolean = when (kind) {
        5 -> !(form.getFieldByTag("contact-invitation-email")?.value as? String).isNullOrBlank()
        else -> throw IllegalArgumentException("kind $kind")
    }
}
