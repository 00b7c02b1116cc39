package fr.syvator.app.domain.entities.form

import fr.syvator.app.annotation.StrResQualifier
import app.text.StringResource

/**
 * Options are told apart by slug; value may be null or shared.
 */
data class Option(
    val slug: String,
    @StrResQualifier val title: StringResource,
    val value: String?,
)
