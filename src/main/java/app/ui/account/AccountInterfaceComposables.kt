/*
 * Provides a padded content lambda that renders AccountTeamScreen with a null first argument and
 * the scaffold's padding.
 */
package app.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import app.account.team.AccountTeamScreen

/**
 * Composable content lambdas that receive the surrounding padding.
 */
internal object AccountInterfaceComposables {
    object AccountInterfacePaddedContent {
        val instance: @Composable (PaddingValues) -> Unit = { padding ->
            AccountTeamScreen(null, padding)
        }
    }

    /**
     * Delegates to the nested instance, so both references render the same screen.
     */
    val paddedContentLambda: @Composable (PaddingValues) -> Unit = { padding ->
        AccountInterfacePaddedContent.instance(padding)
    }
}
