/*
 * Form predicate that returns its fixed result for every form, whatever it holds.
 */
package app.ui.form

import io.github.brarotro.kotoseform.Form

class ConstantFormPredicate(private val result: Boolean) : (Form) -> Boolean {
    override fun invoke(form: Form): Boolean = result
}
