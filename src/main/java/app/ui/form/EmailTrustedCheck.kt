package app.ui.form

import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.fields.SelectableField

/** E-mail group checks and selectable field defaults, selected by [kind]. */
class EmailTrustedCheck(val kind: Int) : (Any?) -> Any? {

    /**
     * The fallback branch sets 30 on every selectable field it receives.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val form = arg as Form
            val fields = form.getGroupByTag("email-trusted-group")?.fields
            // The result is true only when the trusted group is missing or empty and the untrusted
            // group has no ComposeStringField. Any field in the trusted group makes it false.
            if (fields == null || fields.isEmpty()) {
                val list = form.getGroupByTag("email-untrusted-group")?.fields?.filterIsInstance<ComposeStringField>()
                list == null || list.isEmpty()
            } else {
                false
            }
        }
        else -> { (arg as SelectableField<Int>).value = 30; Unit }
    }
}
