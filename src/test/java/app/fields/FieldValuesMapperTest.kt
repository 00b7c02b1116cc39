/*
 * Feeds FieldValuesMapper.filter a map holding every kind of form value and checks the text
 * answers it returns.
 */
package app.fields

import app.text.StringResource
import fr.syvator.app.domain.entities.form.Option
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

/** A survey's form values go back to the server as text answers. */
class FieldValuesMapperTest {
    private val mapper = FieldValuesMapper()
    private fun option(slug: String) = Option(slug, StringResource(text = slug), null)

    @Test
    fun valuesBecomeAnswersAndEmptyOnesAreLeftOut() {
        val answers = mapper.filter(
            mapOf(
                "birth" to LocalDate.of(2024, 2, 29),
                "kind" to option("a"),
                "kinds" to listOf(option("a"), option("b")),
                "smoker" to true,
                "note" to null,
            ),
        )
        // A date becomes ISO text, an option its slug, a list of options their slugs joined by
        // commas, and a boolean its text; the null entry is left out.
        assertEquals(mapOf("birth" to "2024-02-29", "kind" to "a", "kinds" to "a,b", "smoker" to "true"), answers)
        // The mapper's own formatter parses the date answer back to the same date.
        assertEquals(LocalDate.of(2024, 2, 29), mapper.formatter.parse(answers.getValue("birth"), LocalDate::from))
    }
}
