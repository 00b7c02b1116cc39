package app.team.certification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * The certification's two actions side by side: [onIgnore] behind the outlined "ignore" button, [onSend]
 * behind the "send" button (the labels are CertificationButtonComposables').
 */
@Composable
internal fun CertificationActionButtons(onIgnore: () -> Unit, onSend: () -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton(onClick = onIgnore, content = CertificationButtonComposables.ignoreButtonLambda)
        Button(onClick = onSend, content = CertificationButtonComposables.sendButtonLambda)
    }
}
