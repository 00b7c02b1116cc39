/*
 * Builds a bug report form and sends what it collects. The form is an introduction, an account
 * group with name, email and phone inputs, and a details text area with a send button. The init
 * block keeps the signed-in account and hides the account group whenever an account is present. On
 * a click, send validates the form and fills the request from the account first, falling back to
 * the inputs. It then calls the repository. A failure re-enables the button and puts the error
 * into UiState. A success logs an INFO message and sends an event on the channel that the screen
 * collects.
 */
package app.help

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fields2.defaultParagraphAppearance
import app.repository.AccountRepository
import app.repository.RepositoryHolder
import results.Outcome
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.reporter.FeedBackRequest
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.paragraph
import app.support.spacer
import kotlinx.collections.immutable.persistentListOf
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.sentry.SentryLevel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * reporterRepository provides both sendFeedBack and captureMessage used by send.
 */
class BugReportViewModel(
    private val accountRepository: AccountRepository,
    private val reporterRepository: RepositoryHolder,
) : ViewModel() {

    /**
     * Latest value from accountState, or null when nobody is signed in; send reads it before it
     * reads the inputs.
     */
    private var account: Account? = null

    /**
     * A null error means no message is shown; the screen resolves a non-null one to text.
     */
    data class UiState(val error: StringResource? = null)

    private val uiState = MutableStateFlow(UiState())
    val uiStateFlow = uiState.asStateFlow()
    /**
     * Built on first access, whether that comes from the init collector, the screen or onCleared.
     */
    val form by lazy {
        form {
            +group {
                +paragraph(appearance = { defaultParagraphAppearance() }) {
                    value = persistentListOf(StringResource(R.string.help_bug_report_form_explanation))
                }
                +spacer()
            }
            +group {
                // Must match the tag looked up in init, or the visibility condition is never
                // attached to this group.
                tag = "account-group"
                +paragraph(appearance = { defaultParagraphAppearance() }) {
                    value = persistentListOf(StringResource(R.string.help_bug_report_form_account_explanation))
                }
                +input("firstname", StringResource(R.string.help_bug_report_form_firstname_input_label)) {
                    addRule(RequiredFieldRule())
                }
                +input("lastname", StringResource(R.string.help_bug_report_form_lastname_input_label)) {
                    addRule(RequiredFieldRule())
                }
                +input("email", StringResource(R.string.help_bug_report_form_email_input_label))
                +input("phone", StringResource(R.string.help_bug_report_form_phone_input_label))
                +spacer()
            }
            +group {
                +paragraph(appearance = { defaultParagraphAppearance() }) {
                    value = persistentListOf(StringResource(R.string.help_bug_report_form_details_explanation))
                }
                +input(
                    "details",
                    StringResource(R.string.help_bug_report_form_details_input_label),
                    appearance = { TextAreaAppearanceProvider() },
                ) {
                    addRule(RequiredFieldRule())
                }
                +buttonField(
                    "save-button",
                    StringResource(R.string.help_bug_report_form_button),
                    appearance = { SendButtonAppearance() },
                    onClick = ::send,
                )
            }
        }
    }

    init {
        viewModelScope.launch {
            // Runs for each account emission, so signing in or out later updates both the stored
            // account and the group's visibility.
            accountRepository.accountState.collectLatest {
                this@BugReportViewModel.account = it
                val isLoggedIn = it != null

                // The account group is only shown when nobody is signed in
                form.getGroupByTag("account-group")?.visibleCondition = Condition { !isLoggedIn }
            }
        }
    }

    override fun onCleared() {
        // Touches form, so it is built here if nothing used it before.
        form.removeAllListeners()
    }

    //region UIActions
    internal fun send() {
        // Clears any earlier error first, so a stale message is not left in place by a later path
        // that sets none.
        uiState.update { it.copy(error = null) }
        // Only an empty result continues; otherwise send ends without changing UiState.
        val validationErrors = form.validate()

        if (validationErrors.isEmpty()) {
            val values = form.allValues()
            // Account values win over inputs. With an account named "Ana", a typed first name is
            // ignored. With no account and no string input, send returns without setting any
            // error.
            val firstName = account?.firstname ?: values["firstname"] as? String ?: return
            val lastName = account?.lastname ?: values["lastname"] as? String ?: return
            // If the account has no trusted emails, the email input is used instead, even though
            // the group holding it is hidden for signed-in users.
            val email = account?.trustedEmails?.firstOrNull() ?: values["email"] as? String
            val phone = account?.trustedPhones?.firstOrNull() ?: values["phone"] as? String
            val details = values["details"] as? String ?: ""
            // For example, email "" and phone null fails here, while email null and phone "0600"
            // passes.
            if (email.isNullOrEmpty() && phone.isNullOrEmpty()) {
                uiState.update {
                    it.copy(
                        error = StringResource(R.string.help_bug_report_email_phone_error, persistentListOf(UUID.randomUUID()))
                    )
                }
                return //Email and phone are empty
            }
            // Runs in viewModelScope, so clearing the view model cancels the request.
            viewModelScope.launch {
                (form.getFieldByTag("save-button") as? ButtonField)
                    ?.enabledCondition = Condition.False
                val feedbackRequest = FeedBackRequest(
                    firstName,
                    lastName,
                    email,
                    phone,
                    details
                )
                when (val result = reporterRepository.sendFeedBack(feedbackRequest)) {
                    is Outcome.OutcomeError -> {
                        uiState.update {
                            it.copy(
                                error = result.error.errorMessage()?.let { message -> StringResource(message) }
                            )
                        }
                        (form.getFieldByTag("save-button") as? ButtonField)
                            ?.enabledCondition = Condition.True
                    }
                    is Outcome.OutcomeSuccess -> {
                        // Missing contact or account values are replaced by the literal
                        // placeholders "empty" and "not connected".
                        val data = mapOf(
                            "firstname" to firstName,
                            "lastname" to lastName,
                            "email" to (email ?: "empty"),
                            "phone" to (phone ?: "empty"),
                            "accountSlug" to (account?.slug ?: "not connected")
                        )
                        val extra = mapOf("bugReport" to "true")
                        // The details text becomes the message body; data and extra are passed
                        // alongside it.
                        reporterRepository.captureMessage(
                            details,
                            SentryLevel.INFO,
                            data,
                            extra
                        )
                        // Channel() is a rendezvous channel, so this suspends until the screen's
                        // collector receives the event.
                        eventChannel.send(Unit)
                    }
                }
            }
        }
    }
    //endregion

    private val eventChannel = Channel<Unit>()
    /**
     * receiveAsFlow hands each event to only one collector, even if several collect at once.
     */
    val events = eventChannel.receiveAsFlow()

    /** The details input's look: a text area. */
    object TextAreaAppearanceProvider : @Composable () -> InputFieldAppearance {
        @Composable
        override fun invoke(): InputFieldAppearance = InputFieldAppearance.textarea()
    }

    /** The send button's look: the button at the end of its row. */
    object SendButtonAppearance : @Composable () -> ButtonFieldAppearance {
        @Composable
        override fun invoke(): ButtonFieldAppearance =
            FieldDefaults.buttonFieldAppearance(arrangement = androidx.compose.foundation.layout.Arrangement.End)
    }
}
