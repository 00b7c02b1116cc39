/*
 * Resolves the current UI state's statusUrl, read at each call, as a string resource id through
 * the given Resources.
 */
package app.ui2

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import fr.syvator.app.ui.StatusViewModel
import kotlinx.coroutines.CoroutineScope

class StringResourceCoroutine(
    private val resources: Resources,
    private val resourceState: MutableState<StatusViewModel.UiState>
) {
    suspend operator fun invoke(scope: CoroutineScope): String = resources.getString(resourceState.value.statusUrl)
}
