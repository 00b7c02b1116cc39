/*
 * Groups nullable module flags, a name, a slug and Consent wordings; no field has a default.
 */
package fr.syvator.app.domain.entities.patient

data class ModulesOptions(
    val accessSurveysOverview: Boolean?,
    val canAddDocument: Boolean?,
    val canAddPrescription: Boolean?,
    val sendEmail: Boolean?,
    val name: String?,
    val wordings: Consent?,
    val slug: String?,
)
