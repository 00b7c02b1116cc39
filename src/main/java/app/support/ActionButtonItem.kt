/*
 * Shows a lazy-list item with a full-width tonal button that opens the conference link through the
 * given UriHandler. The click handler is a kind-0 UriOpenOrServiceAction, and the label comes from
 * a kind-0 ButtonOrScaffoldContent.
 */
package app.support

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilledTonalButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import fr.syvator.app.domain.entities.VideoConferenceFormatted
import okhttp3.HttpUrl

class ActionButtonItem(val navigator: UriHandler, val link: HttpUrl, val conference: VideoConferenceFormatted) : @Composable (LazyItemScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The action is remembered with navigator and link as keys, so a new action object is
        // built only when one of them changes. The cast turns the Function0 returning Any? into
        // the () -> Unit the button takes.
        FilledTonalButton(
            remember(navigator, link) { UriOpenOrServiceAction(0, navigator, link) } as () -> Unit,
            Modifier.fillMaxWidth(),
            content = { ButtonOrScaffoldContent(0, conference)(this) }
        )
    }

}
