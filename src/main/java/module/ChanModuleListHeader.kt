package module

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/**
 * The first item of the chan's module list (app.ui.compose.content, the module home screen):
 * the modules' title, as the chat details' module card heads its list.
 */
@Composable
fun ChanModuleListHeader() {
    Text(
        text = stringResource(R.string.chan_module_card_title),
        style = MaterialTheme.typography.headlineSmall,
    )
}
