/*
 * Holds two reusable button-content lambdas, each showing one localized string; their RowScope
 * receiver matches the content slot of Material 3 buttons, so they can be passed directly.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import fr.syvator.app.R
import androidx.compose.ui.res.stringResource

object AcceptInvitationComposables {

    val acceptInvitationLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.register_accept_invitation))
    }

    val joinPublicTeamLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.register_join_public_team))
    }
}
