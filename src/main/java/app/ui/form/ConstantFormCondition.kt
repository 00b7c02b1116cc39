/*
 * Form condition that ignores the form and always returns its fixed result.
 */
package app.ui.form

import io.github.brarotro.kotoseform.Form

class ConstantFormCondition(private val result: Boolean) : (Form) -> Boolean {
    override fun invoke(form: Form): Boolean = result
}
