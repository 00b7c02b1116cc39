package app.pelbevan.ui

import app.repository.module.PelbeVanPostActionValidation
import app.repository.module.PelbeVanRepository
import fr.syvator.app.domain.entities.pelbevan.AggregatedPelbeVanSummary
import fr.syvator.app.domain.entities.pelbevan.PelbeVanActionValidationRequest
import kotlinx.coroutines.flow.update
import pelbevan.ui.PelbeVanActionArgs

/**
 * Posts the chosen validation ("continue", "stop", "ignore") for the screen's action, then clears
 * the sending flag and re-enables every field ([SubmitValidationCollector]).
 * If the post throws, both stay as they are.
 */
internal suspend fun PelbeVanActionValidationViewModel.completeValidation(extraData: String) =
    SubmitValidationCollector(this, extraData, state.value.form?.fields?.value.orEmpty())

/**
 * Back to the state before a summary arrives: no action, no form.
 */
internal fun PelbeVanActionValidationViewModel.reset() {
    mutableState.update { ValidationState() }
}

/** Builds the validation form of [summary]'s action, or leaves the screen if it has none. */
internal suspend fun PelbeVanActionValidationViewModel.loadEntity(summary: AggregatedPelbeVanSummary) =
    PelbeVanValidationSummaryEffect(this, summary)

/** Posts [request] for the action [actionSlug] of the chan [chan] of [team]; the patched summary is cached. */
internal suspend fun PelbeVanRepository.validate(team: String, chan: String, actionSlug: String, request: PelbeVanActionValidationRequest) =
    PelbeVanPostActionValidation(this, team, chan, actionSlug, request).run()

/** The action's team, under the name the validation screen reads it by. */
internal val PelbeVanActionArgs.teamId: String get() = team

/** The action's chan, under the name the validation screen reads it by. */
internal val PelbeVanActionArgs.chanId: String get() = slug
