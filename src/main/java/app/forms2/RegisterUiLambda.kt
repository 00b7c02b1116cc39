/*
 * One Function1 class carries several unrelated callbacks, and each case casts owner and argument
 * to the types it needs. Case 1 returns the created view model and case 2 returns the module check
 * result; every other case returns Unit. A kind paired with the wrong owner or argument throws
 * ClassCastException.
 */
package app.forms2

import android.webkit.WebSettings
import android.webkit.WebView
import app.forms.MultiCaseLambda as MultiCaseGroupLambda
import app.ui.form.PhoneTrustedCheck
import app.ui.form.ScreenFormLambda
import app.ui.form.ChatFormLambda as SwitchChangeLambda
import app.storage.DeviceEnvironment as AppConfig
import poll.PollMinimumResponsesRule as GroupCompletionRule
import poll.DuplicateResponseRule as GroupConsistencyRule
import poll.NewPollViewModel as RegisterFormModel
import app.conference.SwitchingCallback as DuplicateResponseGroupLambda
import app.ui.search.SearchListViewModel
import app.snooze2.NotificationSettingsViewModel as SettingsViewModel
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.ui.chan.ChanHomeFragment
import fr.syvator.app.ui.invitations.PrilaTorViewModel as InvitationsViewModel
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.group
import app.prescription.documents.group
import io.github.brarotro.kotoseform.fields.SwitchField

/**
 * Callback selected by [kind], each one working on [owner].
 */
class RegisterUiLambda(
    private val kind: Int,
    private val owner: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            0 -> {
                // Navigates to the link with both extra navigate arguments null.
                val link = argument as String
                (owner as RegisterScreenActions).navigator.navigate(link, null, null)
                Unit
            }
            1 -> {
                // Creates the chans search list view model for the team in the fragment's args,
                // with the two middle arguments null.
                val factory = argument as SearchListViewModel.Factory
                val args = (owner as ChanHomeFragment).args
                val chans = SearchListIdentifier.Chans
                factory.create(args.team, null, null, chans)
            }
            2 -> {
                // Returns whether the EXCHANGE module is enabled on the invitations view model.
                val module = ChanModule.EXCHANGE
                (owner as InvitationsViewModel).isModuleEnabled(module)
            }
            3 -> {
                val view = argument as WebView
                view.settings.javaScriptEnabled = true
                val settings: WebSettings = view.settings
                // A null config sets userAgentString to null, and WebView then uses its default
                // user agent.
                val config = owner as AppConfig?
                settings.userAgentString = config?.sanitizedUserAgent
                // Built-in and pinch zoom are enabled while the on-screen zoom buttons stay
                // hidden.
                view.settings.builtInZoomControls = true
                view.settings.setSupportZoom(true)
                view.settings.displayZoomControls = false
                view.settings.allowFileAccess = true
                view.settings.allowContentAccess = true
                Unit
            }
            4 -> {
                val field = argument as SwitchField
                // Replaces the switch's change handler with a SwitchChangeLambda bound to the
                // settings view model.
                field.onValueChange = SwitchChangeLambda(7, owner as SettingsViewModel) as (Boolean?) -> Unit
                Unit
            }
            5 -> {
                (owner as androidx.compose.ui.platform.SoftwareKeyboardController?)?.hide()
                Unit
            }
            else -> {
                // Every remaining kind, including negatives and values above 5, builds the form;
                // groups are added in this order, and the second gets both rules before it is
                // added.
                val builder = argument as FormBuilder
                builder.unaryPlus(builder.group(PhoneTrustedCheck(5)))
                val model = owner as RegisterFormModel
                val group = builder.group(ScreenFormLambda(5, model))
                group.addRule(GroupCompletionRule(group))
                group.addRule(GroupConsistencyRule(group))
                builder.unaryPlus(group)
                builder.unaryPlus(builder.group(MultiCaseGroupLambda(12, model)))
                builder.unaryPlus(builder.group(DuplicateResponseGroupLambda(6, model)))
                Unit
            }
        }
    }
}
