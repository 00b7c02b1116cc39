/*
 * Composes the edit-score save action: an e8_2.b element showing ManualResources.saveIcon. Its
 * click action is a ChatActionLambda bound to the activity and the score state, stored in the
 * composer and reused across recompositions.
 */
package fr.syvator.app.ui.patient.survey

import app.navigation.ChatActionLambda
import shared.ManualResources
import z0.e8_2

class ScoreEditSheetLambda(
    @JvmField val activity: PatientSurveyEditScoreActivity,
    @JvmField val scoreState: m0.i
) : el.p_2<Any?, Any?, Any?> {
    override fun invoke(composerObject: Any?, changedFlags: Any?): Any? {
        val composer = composerObject as c1.k_2
        // When the low two bits of changedFlags equal 2 and composer.v() is true, only
        // composer.x() runs and nothing is rebuilt.
        if (((changedFlags as Number).toInt() and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            composer.K(-401555968)
            val activity = this.activity
            val activityChanged = composer.J(activity)
            val scoreState = this.scoreState
            val changed = activityChanged or composer.J(scoreState)
            var onClick = composer.f()
            // A new ChatActionLambda is stored when either composer.J call returns true or the
            // value read from the slot is c1.k_2.a_2.a.
            if (changed || onClick === c1.k_2.a_2.a) {
                onClick = ChatActionLambda(3, activity, scoreState)
                composer.D(onClick)
            }
            val onClickAction = onClick as el.a_2<*>
            composer.C()
            e8_2.b(onClickAction, null, null, 0L, 0L, null, ManualResources.saveIcon, composer, 12582912, 126)
        }
        return qk.f0_2.a
    }
}
