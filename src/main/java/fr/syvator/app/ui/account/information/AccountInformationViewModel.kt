package fr.syvator.app.ui.account.information

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AccountRepository
import app.repository.BalancerRepository
import app.repository.SsoRepository
import app.text.StringResource
import app.ui.form.ScreenFormLambda
import app.ui.form.SsoRedirectLambda
import app.storage.Environment
import javax.inject.Provider
import app.ui2.PlSnackbarEvent
import app.storage.AppResources
import app.ui2.createSnackbarEvent
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.SsoAction
import fr.syvator.app.domain.entities.SsoProvider
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.Transaction
import app.ui.form.AccountFormLambda
import app.ui.form.CallbackAction
import app.ui.form.ClickAction
import app.ui.form.ComposeStringField
import app.ui.form.RemoveEmailCoroutine
import app.ui.form.SsoProviderField
import io.github.brarotro.kotoseform.dsl.form
import java.util.concurrent.atomic.AtomicLong
import results.AppError
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The account information screen: one form listing the account's emails, phones, password and
 * linked single sign-on providers. What the screen must do (open a sub-form, show the providers
 * still to link, show a snackbar, copy a text, follow a redirect) is queued in [uiState] as
 * [Event]s, which the screen removes once handled.
 */
class AccountInformationViewModel(
    internal val accountRepository: AccountRepository,
    internal val balancerRepository: BalancerRepository,
    internal val ssoRepository: SsoRepository,
    private val resources: AppResources,
    /** The backend's environment, read at each SSO link request (SsoRedirectLambda). */
    internal val configuration: Provider<Environment>,
) : ViewModel() {

    /** Each event has its own id, so two events with the same content stay distinct. */
    sealed class Event(private val id: Long) {
        fun id(): Long = id

        class SsoProvidersLoaded(id: Long, val providers: ImmutableList<SsoProvider>) : Event(id)
        class Navigate(id: Long, val type: AccountInformationSubFormViewModel.Type) : Event(id)
        class ShowSnackbar(id: Long, val snackbar: PlSnackbarEvent) : Event(id)
        class CopyText(id: Long, val text: String) : Event(id)
        class Redirect(id: Long, val url: String) : Event(id)
    }

    data class UiState(val events: List<Event> = emptyList())

    val uiState = MutableStateFlow(UiState())
    val eventCounter = AtomicLong()

    /**
     * Set once a removal has reported its outcome (RemovePhoneAction, RemoveEmailCoroutine). Kept
     * apart from [uiState], which the screen replaces as it consumes events.
     */
    val loading = MutableStateFlow(false)

    /** Cleared while a phone's removal or verification request is launched. */
    val phoneDeletionEnabled = MutableStateFlow(true)
    val phoneVerificationEnabled = MutableStateFlow(true)

    /** Null until the first account arrives. */
    var account: Account? = null

    /** The rows of [buildFields]: an e-mail, a phone, or a linked single sign-on provider. */
    enum class IdentifierType { EMAIL, PHONE, EXTERNAL_AUTH }

    private val form: Form by lazy { form { ScreenFormLambda(0, this@AccountInformationViewModel).invoke(this) } }

    /** Rebuilds the form's e-mail, phone and SSO rows from [account] (AccountFormLambda kind 0). */
    val updateFormValues: Transaction.() -> Unit = { AccountFormLambda(0, this@AccountInformationViewModel)(this) }

    init {
        // Each account refreshes the form (AccountFlowCollectCoroutine).
        viewModelScope.launch { AccountFlowCollectCoroutine(this@AccountInformationViewModel).invokeSuspend() }
    }

    fun currentForm(): Form = form

    fun form(): Form = form

    /**
     * One row a value. E-mail and phone rows check a pending value (its verification step; a
     * trusted row's check has no value, so it does nothing) and delete the value; SSO rows hold the
     * provider the identifier names, with a remove button when the provider may be unlinked.
     */
    fun buildFields(values: List<String>, pending: Boolean, type: IdentifierType): List<Field<*>> = when (type) {
        IdentifierType.EMAIL -> values.map {
            ComposeStringField(it, ClickAction(it.takeIf { pending }, TrustedPhoneActionFunction(this)), CallbackAction(::removeEmail, it))
        }
        IdentifierType.PHONE -> values.map {
            ComposeStringField(it, ClickAction(it.takeIf { pending }, PendingPhoneActionFunction(this)), CallbackAction(PhoneDeletionFunction(this), it))
        }
        IdentifierType.EXTERNAL_AUTH -> values.mapNotNull { id ->
            ssoRepository.providers.value.find { it.identifier == id }?.let { provider ->
                SsoProviderField(provider, if (provider.deletable) { { PhoneUpdateFunction(this)(id) } } else null)
            }
        }
    }

    /** Removes [email] from the account (RemoveEmailCoroutine); nothing happens without an account. */
    fun removeEmail(email: String) {
        val account = account ?: return
        viewModelScope.launch { RemoveEmailCoroutine(this@AccountInformationViewModel, account, email)() }
    }

    fun postEvent(event: Event) {
        uiState.update { it.copy(events = it.events + event) }
    }

    /** Opens the sub-form of the given type. */
    fun showStep(type: AccountInformationSubFormViewModel.Type) {
        postEvent(Event.Navigate(eventCounter.incrementAndGet(), type))
    }

    /** Offers the single sign-on providers the account is not linked to yet. */
    fun pickSso() = UnlinkedSsoProvidersFunction(this).invoke()

    /** Links [provider]: SsoRedirectLambda asks where to send the user, with the environment's redirect address. */
    fun onProviderSelected(provider: String) = SsoRedirectLambda(this).invoke(provider)

    /** Asks the server where to send the user to link [provider]; the answer comes as a Redirect event. */
    suspend fun requestSsoAction(provider: String, redirection: SsoAction.BuildRedirection) =
        OnProviderSelectedCoroutine(this, provider, redirection).invoke()

    /** Drops a handled [event] from the queue (AccountInformationScreen, once it has acted on it); later events stay. */
    fun onEventConsumed(event: Event) {
        uiState.update { state -> state.copy(events = state.events.filter { it.id() != event.id() }) }
    }

    /** A null message shows nothing. */
    fun showError(errorMessage: String?) {
        createSnackbarEvent(errorMessage)?.let { postEvent(Event.ShowSnackbar(eventCounter.incrementAndGet(), it)) }
    }

    fun showError(error: AppError) = showError(error.errorMessage())

    /** A confirmation in the neutral snackbar style. */
    fun showMessage(message: StringResource) {
        message.resolveWith(resources.context.resources)?.let {
            postEvent(Event.ShowSnackbar(eventCounter.incrementAndGet(), PlSnackbarEvent(message = it)))
        }
    }

    fun setLoading(loading: Boolean) { this.loading.value = loading }

    fun setPhoneDeletionEnabled(enabled: Boolean) { phoneDeletionEnabled.value = enabled }

    fun setPhoneVerificationEnabled(enabled: Boolean) { phoneVerificationEnabled.value = enabled }
}
