/*
 * Reports the queue as inactive unless the form's "activeQueue" switch exists and is on.
 */
package app.prescription.filter

import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.fields.SwitchField

class SwitchFieldInactiveCheck: (Form) -> Boolean {
    override fun invoke(p1: Form): Boolean {
        val switchField = p1.getFieldByTag("activeQueue") as? SwitchField
        return switchField?.value != true
    }
}
