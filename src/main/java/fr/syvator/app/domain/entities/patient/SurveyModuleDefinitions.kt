/*
 * Wraps a single ModulesOptions value under the moduleOptions property.
 */
package fr.syvator.app.domain.entities.patient

data class SurveyModuleDefinitions(
    val moduleOptions: ModulesOptions
)
