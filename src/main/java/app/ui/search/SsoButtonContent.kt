package app.ui.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.SsoProvider
import io.github.brarotro.kotoseform.compose.fieldPadding

/**
 * A full-width button for one SSO provider: its logo, when it has one, and its name. Tapping it
 * hands the provider's identifier to [onSelect].
 */
@Composable
fun SsoButtonContent(
    provider: SsoProvider,
    onSelect: (String) -> Unit,
) {
    OutlinedButton(
        onClick = { onSelect(provider.identifier) },
        modifier = Modifier.fillMaxWidth().fieldPadding(),
    ) {
        // -1 means the provider has no logo resource.
        if (provider.imgRes != -1) {
            Image(
                painter = painterResource(provider.imgRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp).padding(end = 8.dp),
            )
        }
        Text(provider.name)
    }
}
