package support

import fr.syvator.app.domain.entities.search.ChanMembersSortType
import fr.syvator.app.ui.chat.details.ChatDetailsFragment
import androidx.activity.result.ActivityResultCallback
import app.ui.search.SortActivityPayload

class ChanMembersSortListener : ActivityResultCallback<SortActivityPayload?>
{
    // Holds the ChatDetailsFragment whose members request the sort answer updates; the answer
    // casts it.
    val fragment: Any

    constructor(fragment: Any)
    {
        this.fragment = fragment
    }

    override fun onActivityResult(result: SortActivityPayload?)
    {
        // A null result or null selection does nothing.
        val activityResult = result as SortActivityPayload? ?: return
        val selectedValue = activityResult.selected ?: return

        // Names that match no sort type end here, leaving the request unchanged.
        val sortType = try {
            ChanMembersSortType.valueOf(selectedValue)
        } catch (e: Exception) {
            null
        } ?: return

        val currentParams = (fragment as ChatDetailsFragment).viewModel.membersSearchRequest
        // An unchanged sort keeps the current page.
        if (currentParams.value.sort != sortType) {
            // Retry until the new sort is stored without a concurrent change in between.
            while (true) {
                val value = currentParams.value
                // A new sort always restarts at page 1.
                if (currentParams.compareAndSet(value, value.copy(sort = sortType, page = 1))) {
                    break
                }
            }
        }
    }
}
