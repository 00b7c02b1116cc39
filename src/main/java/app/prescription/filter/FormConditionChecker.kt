package app.prescription.filter

import io.github.brarotro.kotoseform.Form

/** True when the field tagged [tag] has a value. */
internal class FormConditionChecker(private val tag: String) : (Form) -> Boolean {
    /**
     * A missing field and an unset value both count as false.
     */
    override fun invoke(form: Form): Boolean = form.getFieldByTag(tag)?.value != null
}
