package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.TeamDetails

/**
 * The custom-team register screen's box for a user without a CPS card (TeamDetailsColumn): a
 * tap hands the team's slug to [onAction]; it shows its text and its info (TesisRegisterComposables).
 */
@Composable
fun NoCpsBoxItem(onAction: (ActionData?) -> Unit, teamDetails: TeamDetails) {
    Card(onClick = { onAction(teamDetails.slug) }, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Column(
            Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TesisRegisterComposables.tesisNoCpsBoxLambda(this)
            TesisRegisterComposables.tesisNoCpsInfoBoxLambda(this)
        }
    }
}
