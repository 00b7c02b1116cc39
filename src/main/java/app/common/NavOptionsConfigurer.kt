package app.common

import androidx.navigation.NavOptionsBuilder
import fr.syvator.app.R

/**
 * Navigation options, chosen by [kind]. Kind 2 (the only one built: MultiActionFunction0 opens the
 * next survey's form from the created survey's screen with it) takes the created survey's screen
 * off the back stack, so going back from the new form does not return to a survey that is already
 * sent.
 */
class NavOptionsConfigurer(private val kind: Int) : (NavOptionsBuilder) -> Unit {

    override fun invoke(options: NavOptionsBuilder) {
        when (kind) {
            2 -> options.popUpTo(R.id.patient_survey_created_survey_fragment) { inclusive = true }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
