package app.pelbevan.ui

import app.repository.module.PelbeVanPostActionValidation
import fr.syvator.app.domain.entities.pelbevan.PelbeVanActionValidationRequest
import io.github.brarotro.kotoseform.Condition
import kotlinx.coroutines.flow.update

/**
 * Posts the chosen validation ("continue", "stop", "ignore") for the screen's action, then clears
 * the sending flag and re-enables every field. If the post throws, both stay as they are.
 */
internal suspend fun PelbeVanActionValidationViewModel.completeValidation(extraData: String) {
    val fields = state.value.form?.fields?.value.orEmpty()
    with(savedArgs) {
        PelbeVanPostActionValidation(
            pelbeVanRepository, team, slug, actionSlug, PelbeVanActionValidationRequest(extraData),
        ).run()
    }
    mutableState.update { it.copy(isFormBeingSent = false) }
    fields.forEach { it.enabledCondition = Condition.True }
}

/**
 * Back to the state before a summary arrives: no action, no form.
 */
internal fun PelbeVanActionValidationViewModel.reset() {
    mutableState.update { ValidationState() }
}
