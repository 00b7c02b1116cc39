/*
 * Draws one search list row for a video conference item of the fragment, wiring its click to
 * CallbackAdapter key 0, which opens the conference details.
 */
package app.conference

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.search.ListItem
import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment
import timber.log.Timber

class VideoConferenceItemRenderer(
    val fragment: VideoConferencingHomeFragment
) {

    @Composable
    fun renderItem(index: Int, item: ListItem){
        // Items of any other ListItem type draw nothing and only log a debug message.
        val datasourceItem = item as? ListItem.VideoConferenceItem
        if (datasourceItem != null)  {
            // remember keeps the same callback across recompositions until the fragment or the
            // item changes.
            val callback = remember(fragment, item) { CallbackAdapter(0, fragment, item) }
            // The row's click calls the remembered callback, which navigates to the details
            // screen.
            ChoiceRow(datasourceItem) { callback() }

        } else {
            Timber.d("Misconfigured SearchList: Cannot cast item to SlDatasourceItem.VideoConferenceItem")
        }
    }

}
