package fr.syvator.app.ui.patient.survey

import androidx.lifecycle.ViewModel

/**
 * A created survey's view model: it opens the survey of a code on the survey host of the current
 * backend environment (ActionRunnable's last kind picks the host by the environment's ordinal).
 */
abstract class SurveyViewModel : ViewModel() {
    abstract val environmentProvider: EnvironmentProvider

    abstract suspend fun openSurvey(code: String, host: String)

    /** Gives the backend environment in use. */
    interface EnvironmentProvider {
        fun current(): Enum<*>
    }
}
