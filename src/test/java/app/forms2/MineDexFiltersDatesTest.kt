/*
 * Builds the filters view model through StandInBackend with a payload under the "filter_data" key.
 * It then looks up each date picker of the form by tag and reads two things: the label just before
 * it in the same group, and the picker's placeholder. Each pair is compared with the string
 * resources for its side, so a picker that is moved, retagged or split from its label fails here.
 */
package app.forms2

import app.prescription.filter.MineDexHomeFiltersViewModel
import app.testing.StandInBackend
import app.text.StringResource
import app.ui.search.FilterActivityPayload
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.domain.entities.search.request.MineDexHomeFilters
import io.github.brarotro.kotoseform.fields.LabelField
import io.github.brarotro.kotoseform.fields.LocalDateField
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/** The pain-care home's filters form: its two date pickers, each under its label. */
@RunWith(RobolectricTestRunner::class)
class MineDexFiltersDatesTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        // Each test gets its own backend instance, and the After method stops it, so every test
        // starts from a fresh one.
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theFromPickerHasTheFromTextsAndTheToPickerTheToTexts() {
        // The list identifier carries null and the filters are the defaults, so the form opens
        // with no date chosen.
        val viewModel = StandInBackend.viewModel(MineDexHomeFiltersViewModel::class.java,
            mapOf("filter_data" to FilterActivityPayload(SearchListIdentifier.MineDexHome(null), MineDexHomeFilters())))
        // A picker's label is the field just before it in its group.
        val texts = { tag: String ->
            val picker = viewModel.form.getFieldByTag(tag) as LocalDateField
            (picker.parent!!.fields[picker.indexInGroup - 1] as LabelField).value to picker.placeholder
        }

        // The lambda reads the field at indexInGroup - 1. A picker placed first in its group would
        // index -1 and throw, and a non-label field before it fails the cast. Label and
        // placeholder are compared as one pair per side, so texts swapped between from and to also
        // fail.
        assertEquals(
            StringResource(R.string.pain_care_home_filter_date_from_label) to StringResource(R.string.pain_care_home_filter_date_from_placeholder),
            texts("date.from"),
        )
        assertEquals(
            StringResource(R.string.pain_care_home_filter_date_to_label) to StringResource(R.string.pain_care_home_filter_date_to_placeholder),
            texts("date.to"),
        )
    }
}
