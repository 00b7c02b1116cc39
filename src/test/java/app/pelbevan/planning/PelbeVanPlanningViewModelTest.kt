package app.pelbevan.planning

import androidx.lifecycle.SavedStateHandle
import app.repository.module.PelbeVanRepository
import app.store.Store
import app.store2.TeamSummaryStore
import fr.syvator.app.domain.entities.pelbevan.PelbeVanActionPlanningRequest
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.Group
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chemo planning form's summary, kept in step with the form's values. */
@RunWith(RobolectricTestRunner::class)
class PelbeVanPlanningViewModelTest {

    @Test
    fun anEmptyPlanningInStartModeLeavesTheSummaryAlone() {
        // The values the start mode's form opens with: no day picked yet in the planning.
        val summary = summaryAfter(mapOf(
            "skipFirstEvaluation" to false,
            "skipSecondEvaluation" to false,
            "planning" to "",
            "day1-start" to LocalDate.of(2026, 3, 2),
        ))

        assertNull(summary.value)
    }

    @Test
    fun theDefaultPlanningFillsTheSummaryWithItsThreeDays() {
        // The request's default planning, "J7-J14-J21", from day 1 on 2 March.
        val summary = summaryAfter(mapOf(
            "skipFirstEvaluation" to false,
            "skipSecondEvaluation" to true,
            "planning" to PelbeVanActionPlanningRequest().planning,
            "day1-start" to LocalDate.of(2026, 3, 2),
        ))

        val format = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
        val days = listOf(LocalDate.of(2026, 3, 8), LocalDate.of(2026, 3, 15), LocalDate.of(2026, 3, 22))
        assertEquals(PlanningSummary(false, true, ArrayList(days.map { it.format(format) to it.plusDays(1).format(format) })), summary.value)
    }

    /** The planning form's summary field once the view model has taken [values]. */
    private fun summaryAfter(values: Map<String, Any?>): PlanningSummaryField {
        val viewModel = PelbeVanPlanningViewModel(
            SavedStateHandle(mapOf("team" to "cardio", "slug" to "chemo", "actionType" to "planning", "actionSlug" to "a1")),
            PelbeVanRepository(TeamSummaryStore(), Store(), Store()),
        )
        val summary = PlanningSummaryField("planning-summary")
        viewModel.onValueChange(Form().apply { add(Group().apply { addField(summary) }) }, values)
        return summary
    }
}
