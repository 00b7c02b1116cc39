/*
 * Shows the SSO notice from the prescriber state, followed by a fixed 16 dp gap.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.forms2.RegisterPrescriberViewModel

@Composable
fun PrescriberNameItem(
    prescriberState: State<RegisterPrescriberViewModel.UiState>
) {
    // canEditUserInfo is compared with true, so a null value is treated the same as false.
    ssoNotice(
        prescriberState.value.noticeText,
        prescriberState.value.canEditUserInfo == true,
        modifier = Modifier.padding(top = 4.dp)
    )


    Spacer(modifier = Modifier.height(16.dp))
}
