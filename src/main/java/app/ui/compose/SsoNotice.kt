@file:JvmName("SsoNotice")

package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Notice shown on forms filled from a single sign-on account: the [text], with a lock icon when
 * the user can't edit the information that the account provides, an info icon otherwise.
 * Nothing is drawn when [text] is null.
 */
@Composable
fun ssoNotice(text: String?, canEditUserInfo: Boolean, modifier: Modifier) {
    if (text == null) return
    Surface(
        modifier = modifier,
        color = MaterialTheme.colorScheme.secondaryContainer,
        shape = MaterialTheme.shapes.small,
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(if (canEditUserInfo) Icons.Filled.Info else Icons.Filled.Lock, contentDescription = null)
            Text(text, style = MaterialTheme.typography.bodySmall)
        }
    }
}
