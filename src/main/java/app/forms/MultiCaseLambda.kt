/*
 * Provides one Function1 whose behaviour is picked by an integer case. Depending on that case, the
 * captured value and the argument are used to update state, add labels, groups or switches to form
 * builders, navigate to a chat message, compute a permission flag or build a user label. Each call
 * runs only the matching when branch. Most branches return Unit, while cases 6, 10 and 11 return a
 * Boolean, a NoOpListener or a String.
 */
package app.forms

import app.conference.UiCallback
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import app.chat.ChatCallbacks
import app.flow.formatDate
import androidx.compose.ui.focus.FocusRequester
import app.formkit.FieldLambdas
import app.ui.form.FormHelpers.Companion.setTagAndLabel
import app.formkit.ToggleLambdas
import app.navigation.ChatNavigator
import app.snooze2.NotificationSettingsViewModel
import app.pickers.PickerLambdas
import poll.NewPollViewModel
import app.snooze.SnoozeViewModel
import text.TextFormatter
import app.exchange.DetailsLabelStyleAlt
import app.team.directory.NoOpListener
import app.text.StringResource
import app.transfer.ProgressUploadBody
import fr.syvator.app.R
import fr.syvator.app.domain.entities.ExchangeService
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.UmsItem
import fr.syvator.app.domain.entities.pelbevan.AggregatedPelbeVanSummary
import fr.syvator.app.ui.chat.ChatFragment
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.dateTimePicker
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.switch
import java.time.Duration
import java.time.Instant

/**
 * Which behaviour runs is chosen by caseIndex. captured and the argument must have the types that
 * case casts to, or a ClassCastException is thrown. Every index without its own branch falls through
 * to the poll-settings branch.
 */
class MultiCaseLambda(private val caseIndex: Int, private val captured: Any?) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return when (caseIndex) {
            // Case 0 writes the Boolean argument into the captured state, and a null argument
            // fails the non-null cast.
            0 -> {
                (captured as MutableState<Boolean>).value = it as Boolean
                Unit
            }
            2 -> {
                // Case 2 adds one label whose appearance lambda builds a new DetailsLabelStyleAlt
                // each time it is invoked.
                val builder = it as GroupBuilder
                builder.unaryPlus(
                    builder.label(
                        label = StringResource((captured as ExchangeService).name),
                        appearance = { DetailsLabelStyleAlt() }
                    )
                )
                Unit
            }
            3 -> {
                // Case 3 passes the argument and the view model's storeKey to ChatNavigator, and
                // findNavController requires the fragment to be hosted in navigation.
                val it = it as String
                val fragment = captured as ChatFragment
                ChatNavigator.navigateToMessage(fragment.findNavController(), fragment.viewModel.storeKey, it)
                Unit
            }
            4 -> {
                // Case 4 adds four groups in a fixed order, and only the last one receives the
                // captured SharedFilesDetailsViewModel.
                val builder = it as FormBuilder
                builder.unaryPlus(builder.group { app.ui.form.GroupLambda2(2).invoke(this) })
                builder.unaryPlus(builder.group { app.ui.sharedfiles.FormFieldsConfigurer(0).invoke(this) })
                builder.unaryPlus(builder.group(FieldLambdas(2)))
                builder.unaryPlus(builder.group { app.conference.UiCallback(5, captured as SharedFilesDetailsViewModel).invoke(this) })
                Unit
            }
            6 -> {
                val viewModel = captured as PrilaTorViewModel
                // Either role is enough, but "invitations" must be chosen in every case.
                val listCanAdministrate = (viewModel.isSelected("admin") || viewModel.isSelected("member"))
                // For example, with member and invitations selected the result is true, but with
                // only invitations selected it is false.
                listCanAdministrate && viewModel.isSelected("invitations")
            }
            // Case 7 ignores its argument and only asks the captured view model to refresh team
            // groups.
            7 -> {
                (captured as SnoozeViewModel).refreshTeamGroups()
                Unit
            }
            9 -> {
                // Case 9 accepts a nullable Boolean, and null changes nothing. Otherwise the email
                // setting receives the negation, so true passes false to setNotificationEnabled.
                val hasEmailNotificationsSwitchedOn = it as Boolean?
                if (hasEmailNotificationsSwitchedOn != null) {
                    (captured as NotificationSettingsViewModel).setNotificationEnabled(
                        NotificationSettingsViewModel.NotificationType.EMAIL_NOTIFICATION,
                        !hasEmailNotificationsSwitchedOn
                    )
                }
                Unit
            }
            // Case 10 requests focus as a side effect and returns a fresh NoOpListener instead of
            // Unit.
            10 -> {
                (captured as FocusRequester).requestFocus()
                NoOpListener()
            }
            11 -> {
                val it = it as UmsItem
                // Linear search for the first FullUser whose slug equals the item's slug. Each
                // element visited before a match must be a FullUser or the cast throws.
                val filterIsInstance = (captured as List<*>).iterator()
                var firstOrNull: Any? = null
                while (filterIsInstance.hasNext()) {
                    val next = filterIsInstance.next()
                    if ((next as FullUser).slug == it.slug) {
                        firstOrNull = next
                        break
                    }
                }
                // Without a match, the slug formatted with "@" is used instead, and label L
                // becomes "L (formatted created date)".
                val label = (firstOrNull as FullUser?)?.label ?: TextFormatter.format("@", it.slug).text
                label + " (" + it.created.formatDate() + ")"
            }
            else -> {
                // Any other index builds the poll settings: two switches, then an end-date label
                // and picker. Captured is cast to NewPollViewModel only when the first switch's
                // init lambda runs.
                val builder = it as GroupBuilder
                builder.unaryPlus(
                    builder.switch(
                        tag = "authorizeMultiplesResponses",
                        label = builder.setTagAndLabel("settings", R.string.poll_authorize_multiple_response),
                        init = { ChatCallbacks(6, captured as NewPollViewModel).invoke(this) }
                    )
                )
                builder.unaryPlus(
                    builder.switch(
                        tag = "isAnon",
                        label = StringResource(R.string.chat_poll_anonymous_vote),
                        init = { ToggleLambdas(2).invoke(this) }
                    )
                )
                builder.unaryPlus(builder.label(label = StringResource(R.string.poll_end_date)))
                builder.unaryPlus(builder.dateTimePicker(tag = "endDate", init = { PickerLambdas(2).invoke(this) }))
                Unit
            }
        }
    }
}
