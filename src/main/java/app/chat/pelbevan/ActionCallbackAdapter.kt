/*
 * Runs one of two actions as a zero-argument callback, picked by arity and cast from an untyped
 * receiver. The submit path reads the view model's current form, turns off the submit button and
 * filters the values through the view model's lock. It then wraps them as slug values and posts
 * them with the action key's team, channel slug and action slug, turning the button back on
 * afterwards. The cancel path launches OnCancelAction on the patient view model's scope.
 */
package app.chat.pelbevan

import androidx.lifecycle.viewModelScope
import app.fields.FieldValuesMapper
import app.repository.module.PelbeVanPostActionEvaluation
import fr.syvator.app.domain.entities.SlugValue
import fr.syvator.app.domain.entities.pelbevan.PelbeVanEvaluationRequest
import fr.syvator.app.ui.chat.module.minedex.OnCancelAction
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.ButtonField
import kotlinx.coroutines.launch

// Shared callback: 0 submits the evaluation form, any other value cancels on the pain care screen.
internal class ActionCallbackAdapter(private val arity: Int, val receiver: Any) : () -> Unit {
  override fun invoke() {
    when (arity) {
      0 -> {
        // Arity 0 expects an PelbeVanActionEvaluationViewModel; any other receiver throws
        // ClassCastException.
        val receiver = receiver as PelbeVanActionEvaluationViewModel
        // Nothing happens when the form is null, no field is tagged submit-button, that field is
        // not a ButtonField, or the button is already disabled, so a second tap while a post is
        // running does nothing.
        receiver.mutableState.value.form
          ?.also { form ->
            (form.getFieldByTag("submit-button") as? ButtonField)
              ?.takeIf { it.isEnabled }
              ?.also { button ->
                // Disable button.
                button.enabledCondition = Condition.False

                // Collect form values.
                val formValues = form
                  .allValues()
                  .let { values -> receiver.lock.filter(values) }

                // Convert to slug values.
                val slugValues = buildList {
                  for ((slug, value) in formValues) {
                    add(SlugValue(slug, value))
                  }
                }

                // Post.
                receiver.viewModelScope.launch {
                  // Re-enabling follows run() in the same coroutine, so the button comes back only
                  // after run() returns.
                  app.repository.module.PelbeVanPostActionEvaluation(
                    request = PelbeVanEvaluationRequest(slugValues),
                    team = receiver.actionKey.team,
                    channel = receiver.actionKey.slug,
                    actionId = receiver.actionKey.actionSlug,
                    repository = receiver.repository,
                  ).run()

                  // Re-enable button.
                  button.enabledCondition = Condition.True
                }
              }
          }
      }
      else -> {
        // Non-zero arity expects a MineDexPatientViewModel receiver, else ClassCastException.
        val receiver = receiver as MineDexPatientViewModel
        receiver.viewModelScope.launch {
          fr.syvator.app.ui.chat.module.minedex.OnCancelAction(receiver).invoke(this)
        }
      }
    }
  }
}
