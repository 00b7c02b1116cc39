/*
 * Groups five optional text fields, each defaulting to null so callers may omit any.
 */
package fr.syvator.app.domain.entities.patient

data class LanguageDatas(
    val title: String? = null,
    val content: String? = null,
    val question: String? = null,
    val accept: String? = null,
    val refuse: String? = null,
)
