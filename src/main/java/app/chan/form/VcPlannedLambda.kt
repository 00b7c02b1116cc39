package app.chan.form

import io.github.brarotro.kotoseform.Form

/**
 * Form conditions of the conference creation form, chosen by [kind]; each kind so far is true
 * while the "is-vc-planned" switch is on (a missing field or a null value counts as off).
 */
class VcPlannedLambda(val kind: Int) : (Form) -> Boolean {
    override fun invoke(form: Form): Boolean = form.getFieldByTag("is-vc-planned")?.value == true
}
