/*
 * Lays out a full-screen, centred message: an error icon, a fixed title from the app's string
 * resources and a reason supplied by the caller. The reason arrives as a StringResource, so the
 * caller decides the wording and this composable only resolves and displays it.
 */
package app.chat2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.text.StringResource
import theme.LocalSpacing
import fr.syvator.app.R

/**
 * Centred error state: a tinted icon, the title and the reason text, filling the parent inside the
 * screen padding.
 */
@Composable
internal fun ChatNoRightContent(
    reason: StringResource
) {
    // Padding is applied after fillMaxSize, so it insets the content inside the full parent
    // bounds. Arrangement.Center then centres the three items vertically in what is left.
    Column(
        modifier = Modifier.fillMaxSize().padding(LocalSpacing.current.screenPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription makes accessibility services skip the icon. The onSurface tint
        // recolours the drawable to follow the active colour scheme.
        Image(
            painter = painterResource(R.drawable.pl_icon_error),
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            contentScale = ContentScale.FillHeight,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
        )
        // The same 16dp gap separates the icon, title and reason text.
        Spacer(modifier = Modifier.height(16.dp))
        // Only this title uses headlineSmall. The reason below keeps the default text style.
        Text(
            text = stringResource(R.string.chat_no_right_title),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(modifier = Modifier.height(16.dp))
        // reason is a StringResource, resolved while composing through resolve.
        Text(
            text = reason.resolve(),
            textAlign = TextAlign.Center
        )
    }
}
