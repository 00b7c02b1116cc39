package app.ui.compose

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import filter.ConstantFilter
import fr.syvator.app.domain.entities.SsoProvider

/**
 * The custom-team register screen's box for a user with a CPS card (TeamDetailsColumn): its info
 * (TesisRegisterComposables), then the SSO providers of [providers], a chosen one's name handed to
 * [onClick], above the help paragraph (CustomTeamRegisterBoxContent), whose phone and e-mail links
 * start their intents (their results are not read).
 */
@Composable
fun CpsBoxItem(providers: ConstantFilter<SsoProvider>, onClick: (ActionData?) -> Unit) {
    val linkLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Column(
            Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TesisRegisterComposables.tesisCpsInfoBoxLambda(this)
            CustomTeamRegisterBoxContent(providers, onClick, linkLauncher)()
        }
    }
}
