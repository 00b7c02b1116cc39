package usersearch

import androidx.navigation.NavHostController
import app.prescription.filter.ExchangeFilterState
import app.ui.search.AggregatedUserSearchItem
import fr.syvator.app.ui.search.FilterActivity

/**
 * A row of the filter screen's user search (FilterItemLambda, kind 0): the picked user becomes the
 * exchange filters' sender or doctor, whichever field opened the search (the filters' mode), and
 * the search closes back to the form.
 */
class UserClickAction(
    private val activity: FilterActivity,
    private val user: AggregatedUserSearchItem,
    private val navController: NavHostController,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val filters = activity.exchangeViewModel.value
        when (filters.mode) {
            ExchangeFilterState.Mode.Sender -> filters.search.value = user.item.slug
            ExchangeFilterState.Mode.Doctor -> filters.selection.value = user.item.slug
        }
        navController.popBackStack()
    }
}
