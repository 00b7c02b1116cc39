package fr.syvator.app.ui.register

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.compose2.SupplierInvoker
import app.datasource2.SessionRepository
import app.forms2.RegisterRepository
import app.repository.BalancerRepository
import app.repository.SsoRepository
import app.storage.SharedPreferencesHelper
import fr.syvator.app.domain.entities.AccountSearchRequest
import fr.syvator.app.domain.entities.SsoAction
import fr.syvator.app.domain.entities.SsoActionResponse
import fr.syvator.app.domain.entities.SsoProviderType
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance
import io.github.brarotro.kotoseform.fields.PhoneData
import io.github.brarotro.kotoseform.fields.PhoneField
import io.github.brarotro.kotoseform.formTransaction
import java.util.concurrent.atomic.AtomicInteger
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import results.Outcome
import results.Event

/**
 * The e-mail/phone step of registration: the user lists e-mails (group "emails") and phones
 * (group "phones"), and Next searches for an existing account with them ([searchAccount]).
 * The screen shows [UiState.errors] one at a time and runs [UiState.events] in order.
 */
class RegisterEmailPhoneFormViewModel(
    val sharedPreferencesHelper: SharedPreferencesHelper,
    val balancerRepository: BalancerRepository,
    val externalSsoRepository: SsoRepository,
    val registerRepository: RegisterRepository,
    savedStateHandle: SavedStateHandle,
    val sessionTeam: String,
    val sessionCode: String,
) : ViewModel() {

    /** Assisted creation: the session team and code come from the register route. */
    interface ViewModelFactory {
        fun create4(handle: SavedStateHandle, sessionTeam: String, sessionCode: String): RegisterEmailPhoneFormViewModel
    }

    data class ErrorEvent(val id: Int, val message: String)

    data class StepEvent(val id: Int, val step: RegisterStep)

    data class UiState(
        val loading: Boolean = false,
        val nextEnabled: Boolean = false,
        val errors: List<ErrorEvent> = emptyList(),
        val events: List<StepEvent> = emptyList(),
    )

    data class EmailItem(val email: String)

    /** One phone field's value; [locked] is true for a disabled field (SortComparator orders on it). */
    data class PhoneItem(val phoneNumber: PhoneData, val locked: Boolean) {
        val data: PhoneData get() = phoneNumber
    }

    val eventIdCounter = AtomicInteger()

    val mutableUiState = MutableStateFlow(UiState())

    val _uiState: MutableStateFlow<UiState> get() = mutableUiState

    val mutableState: MutableStateFlow<UiState> get() = mutableUiState

    val state: StateFlow<UiState> = mutableUiState.asStateFlow()

    val _messageEvents = MutableLiveData<Event<String>>()

    /** URLs to open (the SSO redirection). */
    val messageEvent: LiveData<Event<String>> = _messageEvents

    val ssoState: SessionRepository get() = registerRepository.externalSsoDataSource

    /** The flow's stored team, as CustomRegisterRoute reads it (`teamRepository.team`). */
    val teamRepository: RegisterRepository get() = registerRepository

    /** The SSO providers' source, as CustomRegisterRoute reads it (`ssoRepository.providers`). */
    val ssoRepository: SsoRepository get() = externalSsoRepository

    /**
     * Intents for the screen to start (CustomRegisterRoute): the SSO provider's page, each address
     * posted on [messageEvent] (buildSsoRedirectionSuspendLambda) opened once.
     */
    val messageEvents: Flow<Intent> = _messageEvents.asFlow()
        .mapNotNull { it.getIfNotHandled() }
        .map { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }

    /** The team the searched account would join. */
    val team: String get() = registerRepository.teamFlow.value?.slug ?: sessionTeam

    val form: Form by lazy { SupplierInvoker(1, this)() as Form }

    @JvmName("formOf")
    fun getForm(): Form = form

    fun toEmailItems(form: Form): List<EmailItem> =
        form.getGroupByTag("emails")?.fields.orEmpty()
            .filterIsInstance<InputField>()
            .map { EmailItem(it.value.orEmpty()) }

    @JvmName("emailItemsOf")
    fun Form.toEmailItems(): List<EmailItem> = toEmailItems(this)

    fun toPhoneItems(): List<PhoneItem> =
        form.getGroupByTag("phones")?.fields.orEmpty()
            .filterIsInstance<PhoneField>()
            .map { PhoneItem(it.value ?: PhoneData(), !it.isEnabled) }

    fun createPhoneField(): PhoneField = PhoneField().apply {
        onValueChange = { refreshNextEnabled() }
    }

    fun addPhoneField(transaction: Transaction, group: Group) {
        transaction.add(createPhoneField(), group)
        transaction.commit()
        refreshNextEnabled()
    }

    fun addEmailField(transaction: Transaction, group: Group) {
        transaction.add(InputField().apply { onValueChange = { refreshNextEnabled() } }, group)
        transaction.commit()
        refreshNextEnabled()
    }

    /** Removes a field from whichever of the two groups holds it. */
    fun removeField(field: Field<*>) {
        val group = listOfNotNull(form.getGroupByTag("emails"), form.getGroupByTag("phones"))
            .firstOrNull { field in it.fields } ?: return
        form.formTransaction {
            remove(listOf(field), group)
            commit()
        }
        refreshNextEnabled()
    }

    /** The e-mail fields changed (some were removed: SeriesEventAction kind 1): Next follows them. */
    fun onEmailsChanged() = refreshNextEnabled()

    /** Next is enabled once one e-mail or phone is filled in ([UiState.nextEnabled]). */
    fun refreshNextEnabled() {
        val any = toEmailItems(form).any { it.email.isNotBlank() } ||
            toPhoneItems().any { it.phoneNumber.phone.isNotBlank() }
        mutableUiState.update { it.copy(nextEnabled = any) }
    }

    fun addEvent(event: StepEvent) {
        mutableUiState.update { it.copy(events = it.events + event) }
    }

    /**
     * The custom-team screen's CPS choice (CustomRegisterRoute's submit, for the team [invitation]
     * and its code [token], this view model's session team and code): the e-CPS provider's redirect,
     * with the register session kept for the way back (buildSsoRedirectionSuspendLambda).
     */
    fun addEvent(invitation: String?, token: String?) {
        viewModelScope.launch {
            buildSsoRedirectionSuspendLambda(SsoProviderType.PRO_SANTE_CONNECT_E_CPS.identifier)
        }
    }

    fun onErrorShown(error: ErrorEvent) {
        mutableUiState.update { s -> s.copy(errors = s.errors.filter { it.id != error.id }) }
    }

    suspend fun complete(request: AccountSearchRequest) = searchAccount(request)

    companion object {
        val ButtonAppearanceDefault: @Composable () -> ButtonFieldAppearance = ButtonFieldAppearance.default
        val TextButtonAppearanceAlt: @Composable () -> ButtonFieldAppearance = ButtonFieldAppearance.default
        val ParagraphAppearanceDefault: @Composable () -> ParagraphFieldAppearance = ParagraphFieldAppearance.default
        val ParagraphAppearanceAlt: @Composable () -> ParagraphFieldAppearance = ParagraphFieldAppearance.default
    }
}
