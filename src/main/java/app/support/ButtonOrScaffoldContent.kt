/*
 * Composable content whose branch is chosen by kind. Kind 0 shows the join-conference label for a
 * VideoConferenceFormatted. Any other kind provides a Form taken from a State to
 * ExchangeFormScreen. Both arguments are typed Any and cast inside, so kind must be paired with
 * matching types or the cast throws ClassCastException.
 */
package app.support

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import app.exchange.ExchangeFormScreen
import app.resources.teleconsultStringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.VideoConferenceFormatted
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.LocalForm
import io.github.brarotro.kotoseform.compose.LocalKotosePaddings
import io.github.brarotro.kotoseform.compose.Paddings

class ButtonOrScaffoldContent(val kind: Int, val conference: Any) : @Composable (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: Any) {
        // Kind 0 ignores scope and resolves the label with the conference's teleconsult value.
        if (kind == 0) {
            conference as VideoConferenceFormatted
            Text(text = teleconsultStringResource(R.string.video_conferencing_join_conference_button_label, conference.teleconsult))
        } else {
            // Other kinds need scope to be PaddingValues, which is passed to ExchangeFormScreen,
            // and conference to be a State. The Form type argument is not checked by the cast.
            scope as PaddingValues
            conference as State<Form>
            // Reading conference.value during composition recomposes this content when the form
            // changes. Small paddings are set to 4.dp.
            CompositionLocalProvider(LocalForm provides conference.value, LocalKotosePaddings provides Paddings(smallPadding = 4.dp), content = { ExchangeFormScreen(scope)() })
        }
    }
}
