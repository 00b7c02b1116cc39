/*
 * Holds the fixed composable pieces for the account lists: the auto-lock sheet title and two
 * padded section headers, one for user settings and one for security settings. Each header wraps a
 * titleSmall text in a 16dp box and sets the content color to the one matching the theme
 * background, so the text takes that color. Top-level vals re-expose the nested instances so that
 * list builders can pass them straight to item().
 */
package app.ui.account

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fr.syvator.app.R

/**
 * LazyList item composables grouped by role.
 */
internal object AccountInterfaceItemLambdas {
    object AccountInactiveTimeHeaderItem {
        /**
         * The title is padded on start, bottom and end only, and its font size is forced to 20sp
         * over titleLarge.
         */
        val instance: @Composable LazyItemScope.() -> Unit = {
            Text(
                stringResource(R.string.account_interface_inactive_time_modal_auto_lock_modal_title),
                modifier = Modifier.padding(start = 16.dp, bottom = 16.dp, end = 16.dp),
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 20.sp),
            )
        }
    }

    object AccountUserSettingsItem {
        val instance: @Composable () -> Unit = {
            Text(stringResource(R.string.account_interface_user_settings), style = MaterialTheme.typography.titleSmall)
        }
    }

    object AccountInfoRowItem {
        val instance: @Composable LazyItemScope.() -> Unit = {
            Box(Modifier.padding(16.dp)) {
                // Text uses LocalContentColor when no color is given, so this provider sets the
                // header's text color.
                CompositionLocalProvider(
                    LocalContentColor provides contentColorFor(MaterialTheme.colorScheme.background),
                    content = AccountUserSettingsItem.instance,
                )
            }
        }
    }

    object AccountSecuritySettingsItem {
        val instance: @Composable () -> Unit = {
            Text(stringResource(R.string.account_security_settings), style = MaterialTheme.typography.titleSmall)
        }
    }

    /**
     * Renders the security settings header in a padded box. The main list places it right after
     * the preference rows.
     */
    object AccountSecurityFooterItem {
        val instance: @Composable LazyItemScope.() -> Unit = {
            Box(Modifier.padding(16.dp)) {
                CompositionLocalProvider(
                    LocalContentColor provides contentColorFor(MaterialTheme.colorScheme.background),
                    content = AccountSecuritySettingsItem.instance,
                )
            }
        }
    }

    /**
     * Receiver lambdas match LazyListScope.item(content =), while the plain ones serve as provider
     * content.
     */
    val inactiveTimeHeaderLambda: @Composable LazyItemScope.() -> Unit = AccountInactiveTimeHeaderItem.instance

    val userSettingsLambda: @Composable () -> Unit = AccountUserSettingsItem.instance

    val accountInfoLambda: @Composable LazyItemScope.() -> Unit = AccountInfoRowItem.instance

    val securitySettingsLambda: @Composable () -> Unit = AccountSecuritySettingsItem.instance

    val securityFooterLambda: @Composable LazyItemScope.() -> Unit = AccountSecurityFooterItem.instance
}
