/*
 * Carries an evaluation request as a list of SlugValue fields.
 */
package fr.syvator.app.domain.entities.pelbevan

import fr.syvator.app.domain.entities.SlugValue

data class PelbeVanEvaluationRequest(
    val fields: List<SlugValue>,
)
