package fr.syvator.app.ui.contact

import fr.syvator.app.domain.entities.account.AccountInvitationCheckResponse
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation2.Router
import app.repository.BalancerRepository
import app.repository.ChanRepository
import app.repository.UserRepository
import app.repository.ContactRepository
import fr.syvator.app.domain.entities.contact.CreateContactRequest
import app.contact.ContactFormSupplier
import app.contact.WatchSelectedChansCollector
import app.ui.form.FormConfigLambda2
import app.ui2.PlSnackbarEvent
import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.account.AccountInvitationCheckRequest
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance
import io.github.brarotro.kotoseform.fields.PhoneField
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.dsl.group
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Adding a contact to the team (ContactAddFragment): search by e-mail or phone, then invite, then
 * choose the chans that the new user joins ([Step.Configuration2]).
 */
class ContactAddViewModel(
    internal val chanRepository: ChanRepository,
    internal val balancerRepository: BalancerRepository,
    internal val userRepository: UserRepository,
    internal val router: Router,
    savedStateHandle: SavedStateHandle,
    internal val contactRepository: ContactRepository,
) : ViewModel() {

    data class State(
        val step: Step = Step.Search,
        val searchInvitationReqLoading: Boolean = false,
        val checkContactReqLoading: Boolean = false,
        val invitationReqLoading: Boolean = false,
        val searchChanReqLoading: Boolean = false,
        val updateInvitationLoading: Boolean = false,
        val selectedChans: List<ChanItem> = emptyList(),
        val searchResults: List<ChanSearchItem> = emptyList(),
    ) {
        /** Any request under way: the screen's buttons wait for it. */
        val isLoading: Boolean
            get() = searchInvitationReqLoading || checkContactReqLoading || invitationReqLoading ||
                updateInvitationLoading

        /** The checked contact; no account until a check found one. */
        val contact: AccountInvitationCheckResponse
            get() = (step as? Step.CheckedContact)?.data as? AccountInvitationCheckResponse
                ?: AccountInvitationCheckResponse(null)

        /** A chan that the new user will join, as moderator or not. */
        data class ChanItem(val slug: String, val chan: Chan?, val isModerator: Boolean = false)

        /** A chan found by the search. */
        data class ChanSearchItem(val icon: Int, val slug: String, val name: String)
    }

    sealed class Step {
        /** What the step carries, or null for a step that carries nothing. */
        open fun valueOrNull(): Any? = null

        data object Search : Step()

        data class CheckedContact(val data: Any?) : Step() {
            override fun valueOrNull(): Any? = data
        }

        /** The invited user's chans are being chosen. */
        data class Configuration2(val userSlug: String) : Step() {
            override fun valueOrNull(): Any? = userSlug
        }
    }

    // Appearances of the search form's fields: the library's defaults.

    object InputAppearanceProvider : @Composable () -> InputFieldAppearance {
        @Composable
        override fun invoke(): InputFieldAppearance = InputFieldAppearance.default()
    }

    object ButtonAppearanceProvider : @Composable () -> ButtonFieldAppearance {
        @Composable
        override fun invoke(): ButtonFieldAppearance = ButtonFieldAppearance.default()
    }

    object ParagraphAppearanceProvider : @Composable () -> ParagraphFieldAppearance {
        @Composable
        override fun invoke(): ParagraphFieldAppearance = ParagraphFieldAppearance.default()
    }

    val teamSlug: String = savedStateHandle.get<String>("team").orEmpty()

    val uiState = MutableStateFlow(State())
    val state: MutableStateFlow<State> get() = uiState
    val uiStateFlow: StateFlow<State> = uiState.asStateFlow()

    /** The search form: e-mail, phone and the next button (FormConfigLambda2's default kind). */
    val newContactForm: StateFlow<Form> =
        MutableStateFlow(form { +group { FormConfigLambda2(-1, this@ContactAddViewModel).invoke(this) } })
    val formStateFlow: StateFlow<Form> get() = newContactForm

    /** The invitation form of the found contact. */
    val contactForm: Form = ContactFormSupplier(this).invoke() as Form

    private val _snackbarMessageFlow = MutableStateFlow<PlSnackbarEvent?>(null)
    val snackbarMessageFlow: StateFlow<PlSnackbarEvent?> = _snackbarMessageFlow.asStateFlow()

    /** The name of the contact that the screen was opened for; null for a new contact. */
    val contactLabel: StateFlow<String?> = MutableStateFlow(null)

    /** The forms' buttons are enabled while no request runs. */
    val canValidate: Boolean get() = !uiState.value.isLoading

    var searchQuery: String = ""
    val selectedSlugs = mutableListOf<String>()
    var searchJob: Job? = null

    fun showSnackbarError(message: String?) {
        _snackbarMessageFlow.value = PlSnackbarEvent(message.orEmpty())
    }

    fun onPlSnackbarEventConsumed(event: PlSnackbarEvent, result: SnackbarResult) {
        if (_snackbarMessageFlow.value == event) _snackbarMessageFlow.value = null
    }

    /** The contact add starts over: the search step, nothing selected, found or loading. */
    fun clearState() {
        uiState.value = State()
    }

    /** Back from the invitation step to the search. */
    fun backToSearchForm() {
        uiState.update { it.copy(step = Step.Search) }
    }

    private fun text(form: Form, tag: String): String? = (form.getFieldByTag(tag) as? InputField)?.value

    private fun phone(form: Form, tag: String): String? = (form.getFieldByTag(tag) as? PhoneField)?.value?.formatted

    /** Checks whether the searched e-mail or phone already has an account or an invitation. */
    fun submitSearchForm() {
        val search = newContactForm.value
        if (!search.validate().isNullOrEmpty()) return
        val request = AccountInvitationCheckRequest(text(search, "email"), phone(search, "phone"), teamSlug)
        uiState.update { it.copy(checkContactReqLoading = true) }
        viewModelScope.launch(block = SubmitSearchFormCoroutine(this, request))
    }

    /** The submit button's condition reads the loading flags: evaluated again when they change. */
    fun refreshSubmitButton() {
        contactForm.groups.forEach { it.evaluateEnabled() }
    }

    /**
     * Adds the searched contact to the user's contacts and invites it; the chans step follows. A contact who is
     * already a member of the team is added as he is (SubmitPrilaTorCoroutine), and his chat opens.
     */
    fun submitPrilaTor() {
        uiState.value.contact.account?.teams?.firstOrNull { it.slug == teamSlug }?.let { member ->
            uiState.update { it.copy(invitationReqLoading = true) }
            refreshSubmitButton()
            viewModelScope.launch { SubmitPrilaTorCoroutine(this@ContactAddViewModel, member.userSlug)() }
            return
        }
        val search = newContactForm.value
        if (!contactForm.validate().isNullOrEmpty()) return
        val firstname = text(contactForm, "firstname").orEmpty()
        val lastname = text(contactForm, "lastname").orEmpty()
        val email = text(search, "email").orEmpty()
        val phone = search.getFieldByTag("phone") as? PhoneField
        val contact = CreateContactRequest(CreateContactRequest.Details(
            firstname, lastname, listOfNotNull(phone?.value?.formatted), listOfNotNull(email.ifBlank { null }),
        ))
        uiState.update { it.copy(invitationReqLoading = true) }
        refreshSubmitButton()
        viewModelScope.launch {
            SubmitInvitationRequestCoroutine(this@ContactAddViewModel, contact, firstname, lastname, email,
                phone?.value?.formatted.orEmpty(), phone?.value?.country?.code?.toString().orEmpty())()
        }
    }

    /** The chans' search field: SearchQueryChangeHandler's handleSearchQueryChange. */
    fun setChanSearchQuery(query: String) = handleSearchQueryChange(query)

    /** The results that the state starts with, which a cleared search field shows again. */
    val searchResults: List<State.ChanSearchItem>
        get() = State().searchResults

    /** The watch of the selected chans (watchSelectedChans), restarted on each selection. */
    var selectionJob: Job? = null

    /** One search of the chans named like [text] (SetChanSearchQueryCoroutine). */
    suspend fun searchChans(text: String) = SetChanSearchQueryCoroutine(this, text)()

    /** Keeps the selection in step with the selected chans' stored copies (WatchSelectedChansCollector). */
    suspend fun watchSelectedChans() = WatchSelectedChansCollector(this)()

    /** Adds a found chan to the selection: SelectSlugHandler's selectSlug. */
    fun selectChan(slug: String) = selectSlug(slug)

    fun toggleModerator(slug: String, isModerator: Boolean) = updateSelection(slug, isModerator)

    fun removeChan(slug: String) = removeSlug(slug)

    /** Skips the chans: the invited user's chat opens as it is. */
    fun skipConfigStep() {
        (uiState.value.step as? Step.Configuration2)?.let {
            router.navigateTo(app.navigation2.Destination.Chat(teamSlug, fr.syvator.app.navigation.ChatType.USER, it.userSlug, null))
        }
    }

    /** Saves the chosen chans of the invited user, then opens the user's chat. */
    fun updateUserInvitation() {
        val step = uiState.value.step as? Step.Configuration2 ?: return
        uiState.update { it.copy(updateInvitationLoading = true) }
        viewModelScope.launch { updateUserInvitation(step.userSlug) }
    }

    /**
     * Takes the observed chans as the selection, keeping each one's moderator flag (SelectedChansUpdater's
     * call; a chan not yet loaded, null, waits for its copy).
     */
    fun updateSelectedChans(chans: List<Chan?>) {
        uiState.update { old ->
            val moderators = old.selectedChans.filter { it.isModerator }.map { it.slug }.toSet()
            old.copy(selectedChans = chans.filterNotNull().map { State.ChanItem(it.slug, it, it.slug in moderators) })
        }
    }
}
