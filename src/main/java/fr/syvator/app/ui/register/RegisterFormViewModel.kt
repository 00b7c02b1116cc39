package fr.syvator.app.ui.register

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasource2.ProfessionStore
import app.datasource2.SsoLoginSession
import app.forms2.AcceptInvitationCall
import app.forms2.CreateAccountCall
import app.forms2.RegisterRepository
import app.prescription3.FormDeferredAction
import app.repository.SsoRepository
import fr.syvator.app.domain.entities.AccountInvitation
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.fields.LabelField
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.fields.LabelField
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.account.team.ValueConverter

/**
 * The registration form of RegisterRoute. The form itself is built by the form lambdas
 * (FormDeferredAction kind 2); the screen reads [state] and hands its events back through
 * [consumeEvent]. Registering needs the terms read first: [register] asks for them with a
 * [RegisterEvent.PresentCguEvent], and the CGU screen's result sets [registerPending].
 */
class RegisterFormViewModel(
    val registerRepository: RegisterRepository,
    ssoRepository: SsoRepository,
    professionStore: ProfessionStore,
) : ViewModel() {

    data class UiState(
        val loading: Boolean = false,
        val error: String? = null,
        val isGeneric: Boolean? = null,
        val events: List<RegisterEvent> = emptyList(),
    )

    sealed class RegisterEvent {
        data class PresentCguEvent(val activityId: Long) : RegisterEvent()

        data class ShowContractEvent(
            val id: Long,
            val email: String,
            val ssoProvider: String?,
            val defaultPassword: String,
            val token: String?,
        ) : RegisterEvent()
    }

    private val eventIds = AtomicLong()

    val uiState = MutableStateFlow(UiState())

    val uiStateReadOnly: StateFlow<UiState> = uiState.asStateFlow()

    val state: StateFlow<UiState> get() = uiStateReadOnly

    /** True once a submit was attempted: validation messages show from then on. */
    val lazyOnSubmit = MutableStateFlow(false)

    val ssoState: StateFlow<SsoLoginSession?> = ssoRepository.datasource.teamView

    val invitationState: StateFlow<AccountInvitation?> = registerRepository.invitationFlow

    /** Whether the user accepted the terms on the CGU screen. */
    var registerPending: Boolean = false

    val cguType: CguKind = CguKind.USER

    private val form: Form by lazy(FormDeferredAction(2, this, professionStore) as () -> Form)

    @JvmName("formOf")
    fun getForm(): Form = form

    fun consumeEvent(id: Long) {
        uiState.update { s ->
            s.copy(events = s.events.filterNot { it.eventId() == id })
        }
    }

    /** Result of the CGU screen: "read" tells whether the terms were accepted. */
    fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            registerPending = result.data?.getBooleanExtra("read", false) ?: false
            if (registerPending) register()
        }
    }

    fun register() {
        lazyOnSubmit.value = true
        if (form.validate(true).isNotEmpty() || uiState.value.loading) return
        if (!registerPending) {
            val event = RegisterEvent.PresentCguEvent(eventIds.incrementAndGet())
            uiState.update { it.copy(events = it.events + event) }
            return
        }
        val request = registerRepository.createAccountRequest.value.copy(
            firstname = text("firstname"),
            lastname = text("lastname"),
            emails = listOf(text("email")).filter { it.isNotBlank() },
            password = text("password"),
            profession = text("profession"),
            isGeneric = form.getFieldByTag("isGeneric")?.value as? Boolean,
            ssoSession = ssoState.value?.key,
        )
        uiState.update { it.copy(loading = true, error = null, isGeneric = request.isGeneric) }
        viewModelScope.launch {
            val invitation = invitationState.value
            val teamSlug = registerRepository.teamFlow.value?.slug ?: invitation?.team?.team ?: ""
            try {
                if (invitation != null) {
                    AcceptInvitationCall(registerRepository, teamSlug, invitation.team?.userSlug ?: request.userSlug, request).run()
                } else {
                    CreateAccountCall(registerRepository, teamSlug, request).run()
                }
                val event = RegisterEvent.ShowContractEvent(
                    id = eventIds.incrementAndGet(),
                    email = request.emails.firstOrNull().orEmpty(),
                    ssoProvider = ssoState.value?.provider,
                    defaultPassword = request.password,
                    token = request.ssoSession,
                )
                uiState.update { it.copy(loading = false, events = it.events + event) }
            } catch (e: Exception) {
                uiState.update { it.copy(loading = false, error = e.message) }
            }
        }
    }

    private fun text(tag: String): String = form.getFieldByTag(tag)?.value?.toString().orEmpty()

    /**
     * Whether the profession dropdowns can be changed: when the SSO session lets the user edit
     * their details, or when it brings no profession (no session gives true).
     */
    val isProfessionEditable: Boolean
        get() = ValueConverter.toBoolean(ssoState.value?.canEditUserInfo) ||
            ssoState.value?.knownUserInfo?.extra?.profession == null

    /** The "isGeneric" switch: the account being a generic one. */
    fun onGenericAccountChanged(value: Boolean?) {
        uiState.update { it.copy(isGeneric = value) }
    }

    /** The register button. */
    fun onSubmitButtonClicked() = register()

    private fun RegisterEvent.eventId(): Long = when (this) {
        is RegisterEvent.PresentCguEvent -> activityId
        is RegisterEvent.ShowContractEvent -> id
    }

    companion object {
        val ButtonAppearanceFactory: @Composable () -> ButtonFieldAppearance = ButtonFieldAppearance.default
        val LabelAppearanceDefaultFactory: @Composable () -> LabelFieldAppearance = LabelFieldAppearance.default
        val ParagraphAppearanceFactory: @Composable () -> ParagraphFieldAppearance = ParagraphFieldAppearance.default
        val ParagraphAppearanceFactoryAlt: @Composable () -> ParagraphFieldAppearance = ParagraphFieldAppearance.default

        /** The label's own view, so its visibility condition decides whether it shows. */
        fun LabelFieldContent(field: LabelField): @Composable () -> Unit = {
            LabelField(field, field.appearance())
        }
    }

    /** Appearance of the "password not required" label. */
    object PasswordLabelLambda {
        @JvmField
        val INSTANCE: @Composable () -> LabelFieldAppearance = LabelFieldAppearance.default
    }
}
