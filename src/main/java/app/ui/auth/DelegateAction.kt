/*
 * Runs one of four small actions, chosen by index, against target; the type target must have
 * depends on the index, and a target of another type throws ClassCastException.
 */
package app.ui.auth

import androidx.lifecycle.viewModelScope
import app.compose2.MultiCaseFunction
import results.Outcome
import app.di.Component
import app.di.ComponentHolder
import app.util2.v3_2
import fr.syvator.app.ui.directory.newentity.GetFormValuesCoroutine
import fr.syvator.app.ui.directory.newentity.NewEntityViewModel
import io.github.brarotro.kotoseform.dsl.form
import od.b_2

/** Runs one of several small actions, chosen by [index], against [target]. */
class DelegateAction(val index: Int, val target: Any?) : () -> Any? {

    override fun invoke(): Any? {
        when (index) {
            0 -> {
                (target as LoginFormCallbacks).setDoubleAuthActive(false)
                return Unit
            }
            // isSubmitting is set before the launch, so repeat calls do nothing while it stays
            // true. The tagged button's enabled state is evaluated again, then
            // GetFormValuesCoroutine, holding the values read above, goes to b_2.g with the view
            // model's scope.
            1 -> {
                val viewModel = target as NewEntityViewModel
                // Submit only once, and only when the form has no validation errors
                if (!viewModel.isSubmitting && viewModel.form.validate().isEmpty()) {
                    val values = viewModel.form.allValues()
                    viewModel.isSubmitting = true
                    val fieldByTag = form(MultiCaseFunction(2, viewModel)).getFieldByTag("new-entity-button")
                    fieldByTag?.evaluateEnabled()
                    b_2.g(viewModel.viewModelScope, null, GetFormValuesCoroutine(viewModel, values, null), 3)
                }
                return Unit
            }
            2 -> {
                // Returns the failure's description, or null when the value is null or is not a
                // Failure.
                val value = (target as v3_2<*>).value as Outcome?
                return (value as? Outcome.Failure)?.error?.describe()
            }
            else -> return (target as ComponentHolder).component.value as Component
        }
    }
}
