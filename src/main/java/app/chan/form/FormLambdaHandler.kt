/*
 * Performs one of four small actions, chosen by kind, on the value passed in. Kind 0 sets
 * navigation to pop up to the chan join fragment, kind 1 returns a team's name, and kind 2
 * installs a change handler on a DateTimeField. Any other kind prepares a WebView with nested
 * scrolling, JavaScript and DOM storage enabled.
 */
package app.chan.form

import android.webkit.WebView
import app.conference.MultiCaseFunction
import app.datetime.DateTimeChangeHandler
import app.nav.destinations.NavigationOptionsBuilder
import app.snooze.SnoozeViewModel
import io.github.brarotro.kotoseform.fields.DateTimeField
import kotlin.jvm.internal.Ref
import viewhooks.BalancerRepository

class FormLambdaHandler(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val navOptionsBuilder = value as NavigationOptionsBuilder
                navOptionsBuilder.popUpTo(
                    fr.syvator.app.R.id.chan_join_fragment,
                    MultiCaseFunction(2)
                )
            }
            1 -> {
                val aggregatedTeam = value as SnoozeViewModel.AggregatedTeam2
                // This is the only case that returns something other than Unit.
                return aggregatedTeam.team.name
            }
            2 -> {
                val field = value as DateTimeField
                // Each field gets a fresh, empty holder, shared only with the handler installed
                // below.
                val previousValue = Ref.ObjectRef<Any>()
                field.onValueChange = DateTimeChangeHandler(6, previousValue, field)
            }
            else -> {
                val view = value as WebView
                BalancerRepository.Impl.setNestedScrollingEnabled(view, true)
                view.settings.javaScriptEnabled = true
                view.settings.domStorageEnabled = true
            }
        }
        return Unit
    }
}
