package app.fields

import fr.syvator.app.domain.entities.form.Field
import fr.syvator.app.domain.entities.form.Option
import io.github.brarotro.kotoseform.fields.PhoneData
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Turns a survey's answers (text, as the server keeps them) into form values and back: dates as
 * ISO dates, phones as formatted numbers, options by slug, several options as their slugs joined.
 */
class FieldValuesMapper {
    /** The answers' date format. */
    val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE

    /** A completed survey's values: each field shows its answer as given. */
    fun completedValues(fields: List<Field>, answers: Map<String, String>): Map<String, Any?> =
        fields.associate { it.slug to answers[it.slug] }

    /** The form's values as answers; a value left empty is not sent. */
    fun filter(values: Map<String, Any?>): Map<String, String> =
        values.mapNotNull { (slug, value) -> toAnswer(value)?.takeIf { it.isNotEmpty() }?.let { slug to it } }.toMap()

    private fun toAnswer(value: Any?): String? = when (value) {
        null -> null
        is LocalDate -> formatter.format(value)
        is PhoneData -> value.formatted
        is Option -> value.slug
        is Collection<*> -> value.mapNotNull { toAnswer(it) }.joinToString(",")
        else -> value.toString()
    }
}
