package fr.syvator.app.ui

import androidx.lifecycle.ViewModel
import app.repository.StatusRepository
import app.storage.AppResources
import app.storage.Environment
import app.storage.SharedPreferencesHelper
import app.text.StringResource
import app.conference.a1_2
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import kotlin.jvm.functions.Function2
import androidx.compose.runtime.SnapshotStateKt
import fr.syvator.app.R
import fr.syvator.app.domain.entities.HealthCheckResponse
import fr.syvator.app.domain.entities.HealthCheckStatus
import io.v1_2
import java.time.Duration
import java.time.Instant
import kotlin.collections.CollectionsKt

/**
 * Builds UiState in a composition over the health check and environment preference. Each derived
 * value is cached in the composer and recomputed only when its input changes.
 */
class StatusViewModel(
  val resourceHelper: AppResources,
  val sharedPreferencesHelper: SharedPreferencesHelper,
  val statusRepository: StatusRepository
) : ViewModel() {
  val uiState: v1_2<UiState> = a1_2.h(this, object : Function2 {
    override fun invoke(o: Any?, o1: Any?): Any {
      val composer = o as Composer
      (o1 as Number).toInt()
      composer.K(51364248)
      val healthCheck: State = SnapshotStateKt.c(statusRepository.healthCheck, composer)
      val response = healthCheck.value as HealthCheckResponse?
      composer.K(-1875264424)
      // A missing response counts as UNKNOWN, so the state label always exists.
      val status: HealthCheckStatus = response?.status ?: HealthCheckStatus.UNKNOWN
      composer.K(1744356969)
      val statusChanged = composer.J(status)
      var stateLabel = composer.f()
      val empty = Composer.Companion.Empty
      // The label is rebuilt only on the first run or when the status changes.
      if (statusChanged || stateLabel === empty) {
        val strRes = status.strRes
        val args = kotlin.collections.asList(arrayOf(StringResource(strRes)))
        val persistentArgs = kotlinx.collections.immutable.persistentListOf().addAll(args)
        stateLabel = StringResource(R.string.health_check_status_label, persistentArgs)
        composer.D(stateLabel)
      }
      val state = stateLabel as StringResource
      composer.C()
      composer.C()
      val environment = SnapshotStateKt.c(f0.g_2.d(sharedPreferencesHelper.environmentPreference), composer).value as Environment
      composer.K(1016736976)
      composer.K(-1398195729)
      val environmentChanged = composer.J(environment)
      var statusUrlRes = composer.f()
      if (environmentChanged || statusUrlRes === empty) {
        // Any environment other than DEV gets the production status URL.
        statusUrlRes = when (environment) {
          Environment.DEV -> R.string.dev_status_url
          else -> R.string.prod_status_url
        }
        composer.D(statusUrlRes)
      }
      val statusUrl = (statusUrlRes as Number).toInt()
      composer.C()
      composer.C()
      val response2 = healthCheck.value as HealthCheckResponse?
      var diff: String? = null
      val incident: HealthCheckResponse.Incident? = response2?.incident
      composer.K(386509493)
      composer.K(-106024614)
      val incidentChanged = composer.J(incident)
      var diffText = composer.f()
      if (incidentChanged || diffText === empty) {
        if (incident != null) {
          val startedAt: Instant? = incident.startedAt
          if (startedAt != null) {
            // A running incident is measured up to now
            val endedAt: Instant = incident.endedAt ?: Instant.now()
            // Whole minutes, truncated. Example: 1565 minutes gives days 1, hours 2 (125 / 60),
            // minutes 5.
            val minutes = Duration.between(startedAt, endedAt).toMinutes().toInt()
            val days = minutes / 1440
            val hours = minutes % 1440 / 60
            val remainingMinutes = minutes % 60
            val parts = kotlin.collections.buildList()
            val resources = resourceHelper
            // Zero units are left out: exactly 120 minutes gives only the hour part.
            if (days > 0) {
              parts.add(AppResources.getQuantityString(resources, R.plurals.status_date_diff_day, days))
            }
            if (hours > 0) {
              parts.add(AppResources.getQuantityString(resources, R.plurals.status_date_diff_hour, hours))
            }
            if (remainingMinutes > 0) {
              parts.add(AppResources.getQuantityString(resources, R.plurals.status_date_diff_minute, remainingMinutes))
            }
            // Less than a minute
            if (parts.isEmpty()) {
              parts.add(resources.getString(R.string.status_date_diff_seconds))
            }
            // Parts keep the order days, hours, minutes and are joined with the localized
            // separator.
            diff = kotlin.collections.joinToString(kotlin.collections.buildList(parts), resources.getString(R.string.status_date_diff_join), null, null, null, 62)
          }
        }
        // diff stays null when there is no incident or no start time, and that null is cached as
        // well.
        composer.D(diff)
        diffText = diff
      }
      val diffString = diffText as String?
      composer.C()
      composer.C()
      val response3 = healthCheck.value as HealthCheckResponse?
      val result = UiState(response3, state, statusUrl, diffString)
      composer.C()
      return result
    }
  })

  data class UiState(
    val status: HealthCheckResponse?,
    val state: StringResource,
    val statusUrl: Int,
    val diff: String?
  )
}
