/*
 * Handles the result of the in-app update flow: a cancelled flow makes the view model decline the
 * version stored in ignoredVersion, and every non-OK result is logged.
 */
package app.ui2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import fr.syvator.app.ui.MainActivity
import kotlinx.coroutines.launch
import timber.log.Timber

class UpdateResultCallback(private val activity: MainActivity) : ActivityResultCallback<ActivityResult>  {
    override fun onActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode

        // Check the result of the update flow
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode == Activity.RESULT_CANCELED) {
                // Update flow was cancelled by the user
                val viewModel = activity.deepLinkViewModel
                // Nothing happens when no version was recorded; otherwise declineUpdate runs in a
                // coroutine on the view model's scope.
                viewModel.ignoredVersion?.let {
                    viewModel.viewModelScope.launch { viewModel.declineUpdate(it) }
                }
            }
            Timber.w("Update flow failed! Result code: $resultCode")
        }
    }
}
