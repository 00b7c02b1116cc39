/*
 * Produces the status screen's UiState as a StateFlow by running a composable block through
 * collectStateOnce. The block observes the repository's health-check state, wraps the status in a
 * label resource, picks a status URL from the stored environment, and formats the current
 * incident's duration as localized day, hour and minute text. Each derived value is remembered and
 * keyed on its input, so it is recomputed only when that input changes.
 */
package fr.syvator.app.ui

import androidx.lifecycle.ViewModel
import app.repository.StatusRepository
import app.storage.AppResources
import app.storage.Environment
import app.storage.SharedPreferencesHelper
import app.text.StringResource
import app.conference.collectStateOnce
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import fr.syvator.app.R
import fr.syvator.app.domain.entities.HealthCheckResponse
import fr.syvator.app.domain.entities.HealthCheckStatus
import kotlinx.coroutines.flow.StateFlow
import java.time.Duration
import java.time.Instant

class StatusViewModel(
  val resourceHelper: AppResources,
  val sharedPreferencesHelper: SharedPreferencesHelper,
  val statusRepository: StatusRepository
) : ViewModel() {
  val uiState: StateFlow<UiState> = collectStateOnce {
    val healthCheck = statusRepository.healthStateView.collectAsState()
    val response = healthCheck.value
    // A null response, for example before any check has arrived, is shown as UNKNOWN.
    val status: HealthCheckStatus = response?.status ?: HealthCheckStatus.UNKNOWN
    val state = remember(status) {
      val strRes = status.getStrRes()
      // The status's own string goes in as a nested StringResource argument of the label, so both
      // are resolved later against the current resources.
      val persistentArgs = kotlinx.collections.immutable.persistentListOf<java.io.Serializable>(StringResource(strRes))
      StringResource(R.string.health_check_status_label, persistentArgs)
    }
    val environment = sharedPreferencesHelper.environment
    // Every environment other than DEV maps to the production URL; the result is a resource id,
    // not the URL text.
    val statusUrl = remember(environment) {
      when (environment) {
        Environment.DEV -> R.string.dev_status_url
        else -> R.string.prod_status_url
      }
    }
    val incident: HealthCheckResponse.Incident? = healthCheck.value?.incident
    // Keyed only on the incident, so for an ongoing incident Instant.now() is read once per key
    // change and the shown duration does not advance on its own.
    val diffString = remember(incident) {
      var diff: String? = null
      if (incident != null) {
        val startedAt: Instant? = incident.startedAt
        if (startedAt != null) {
          // A running incident is measured up to now
          val endedAt: Instant = incident.endedAt ?: Instant.now()
          // The duration is cut to whole minutes; an end before the start gives a negative count,
          // every part then fails its check, and the seconds text is shown.
          val minutes = Duration.between(startedAt, endedAt).toMinutes().toInt()
          // For example, 1565 minutes gives 1 day, 2 hours from 125 / 60 and 5 minutes from 1565 %
          // 60, joined in that order, with zero parts left out.
          val days = minutes / 1440
          val hours = minutes % 1440 / 60
          val remainingMinutes = minutes % 60
          val parts = mutableListOf<String>()
          val resources = resourceHelper
          if (days > 0) {
            parts.add(resources.getPluralString(R.plurals.status_date_diff_day, days))
          }
          if (hours > 0) {
            parts.add(resources.getPluralString(R.plurals.status_date_diff_hour, hours))
          }
          if (remainingMinutes > 0) {
            parts.add(resources.getPluralString(R.plurals.status_date_diff_minute, remainingMinutes))
          }
          // Less than a minute
          if (parts.isEmpty()) {
            parts.add(resources.getStringResource(R.string.status_date_diff_seconds))
          }
          diff = parts.joinToString(resources.getStringResource(R.string.status_date_diff_join))
        }
      }
      // diff stays null when there is no incident or no start time, and that null is kept as well.
      diff
    }
    UiState(healthCheck.value, state, statusUrl, diffString)
  }

  /**
   * statusUrl is a string resource id, and diff is text that is already localized.
   */
  data class UiState(
    val status: HealthCheckResponse?,
    val state: StringResource,
    val statusUrl: Int,
    val diff: String?
  )
}
