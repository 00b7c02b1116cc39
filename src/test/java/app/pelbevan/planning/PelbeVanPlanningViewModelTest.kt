package app.pelbevan.planning

import androidx.lifecycle.SavedStateHandle
import app.repository.module.PelbeVanRepository
import app.store.Store
import app.store2.TeamSummaryStore
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.Group
import java.time.LocalDate
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chemo planning form's summary, kept in step with the form's values. */
@RunWith(RobolectricTestRunner::class)
class PelbeVanPlanningViewModelTest {

    @Test
    fun anEmptyPlanningInStartModeLeavesTheSummaryAlone() {
        val viewModel = PelbeVanPlanningViewModel(
            SavedStateHandle(mapOf("team" to "cardio", "slug" to "chemo", "actionType" to "planning", "actionSlug" to "a1")),
            PelbeVanRepository(TeamSummaryStore(), Store(), Store()),
        )
        val summary = PlanningSummaryField("planning-summary")
        val form = Form().apply { add(Group().apply { addField(summary) }) }

        // The values the start mode's form opens with: no day picked yet in the planning.
        viewModel.onValueChange(form, mapOf(
            "skipFirstEvaluation" to false,
            "skipSecondEvaluation" to false,
            "planning" to "",
            "day1-start" to LocalDate.of(2026, 3, 2),
        ))

        assertNull(summary.value)
    }
}
