package fr.syvator.app.ui.chat.details

import androidx.compose.runtime.MutableState
import timber.log.Timber

class FavoriteStatusLogCoroutine(private val favoriteState: MutableState<Boolean?>) {
    fun run() {
        // Logs the current value, which may be null.
        Timber.Forest.i("userIsFavorite: " + favoriteState.value)
    }
}
