package fr.syvator.app.ui.sharedfiles

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Handles one navigation event per call; each NavigationEvent case gets its own branch.
 */
fun SharedFilesNavigationCoroutine(
    state: NavigationEvent,
    fragment: SharedFilesDetailFragment,
    context: Context,
    navigationDone: MutableState<Boolean>
) {
    when (state) {
        // Shows the archive confirmation dialog, which stays while navigationDone is true.
        NavigationEvent.OpenArchiveConfirmationDialog -> navigationDone.value = true

        is NavigationEvent.OpenInvitationActivity -> {
            context.let {
                val intent = Intent(it, SharedFilesPrilaTorActivity::class.java).apply {
                    // The extra name "key" must match what SharedFilesPrilaTorActivity
                    // reads.
                    putExtra("key", state.key)
                }
                fragment.startActivity(intent)
            }

        }

        // The archived record closes the screen.
        NavigationEvent.PopFragment -> {
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
        }
    }
}

/**
 * The collector of the detail screen's navigation events: each event goes to the handler above with
 * [fragment], [context] and [navigationDone].
 */
fun SharedFilesNavigationCoroutine(
    fragment: SharedFilesDetailFragment,
    context: Context,
    navigationDone: MutableState<Boolean>
): suspend CoroutineScope.(NavigationEvent) -> Unit = { event ->
    SharedFilesNavigationCoroutine(event, fragment, context, navigationDone)
}
