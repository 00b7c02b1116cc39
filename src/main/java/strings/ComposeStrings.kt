package strings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

/**
 * Strings read inside a composition by callers that hand over their composer.
 */
object ComposeStrings {
    /** The text of string resource [id], read in the composition that [composer] drives. */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun string(composer: Composer, id: Int): String = stringResource(id)
}
