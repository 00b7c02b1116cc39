/*
 * Logs the current favorite status at info level through Timber, printing null when the state
 * holds none.
 */
package fr.syvator.app.ui.chat.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import timber.log.Timber

class FavoriteStatusLogCoroutine(private val favoriteState: State<Boolean?>) {
    fun run() {
        Timber.Forest.i("userIsFavorite: " + favoriteState.value)
    }
}
