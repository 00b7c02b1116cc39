package userselect

import android.app.Activity
import android.content.Intent
import app.ui.search.AggregatedUserSearchItem
import app.ui.search.SearchUserContractOutput

/** A row of the user search: hands the user's slug back under "output" (SearchUserContract) and closes the screen. */
class SelectUserAction(
    @Suppress("unused") private val kind: Int,
    private val activity: Activity,
    private val user: AggregatedUserSearchItem,
) : () -> Unit {
    override fun invoke() {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("output", SearchUserContractOutput(user.item.slug)))
        activity.finish()
    }
}
