package fr.syvator.app.ui.team

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.snooze2.NotificationSettingsViewModel.NotificationType
import app.teamsettings2.TeamSettingsInformationViewModel
import fr.syvator.app.R
import team.ums.TeamSettingsMedicalShareViewModel

/**
 * The notifications tab (TeamSettingsHome's call): one switch an e-mail notification of the team's
 * user, on while its opt-out flag is absent from the user's preferences, turned through the view
 * model's setNotificationEnabled.
 */
@Composable
fun TeamSearchBarContent(home: TeamSettingsHome, padding: PaddingValues) {
    val viewModel = home.notificationSettings
    val userFlow = remember(viewModel) { viewModel.userRepository.observeTeamState(viewModel.team) }
    val user by userFlow.collectAsState(null)
    Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        NotificationType.entries.forEach { type ->
            val on = user?.preferences?.simple?.contains(type.key) != true
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(type.labelRes()), Modifier.weight(1f))
                Switch(
                    checked = on,
                    enabled = user != null,
                    onCheckedChange = { checked -> viewModel.setNotificationEnabled(type, off = !checked) },
                )
            }
        }
    }
}

private fun NotificationType.labelRes(): Int = when (this) {
    NotificationType.EMAIL_NOTIFICATION -> R.string.team_settings_notification_email
    NotificationType.VISIO_EMAIL_NOTIFICATION -> R.string.team_settings_notification_visio_email
}
