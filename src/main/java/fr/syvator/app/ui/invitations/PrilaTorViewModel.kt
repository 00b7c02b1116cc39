package fr.syvator.app.ui.invitations

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasource2.PrescriptionFlow
import app.datasource2.TeamSessionStore
import app.prescription.documents.FormLambda
import app.repository.BalancerRepository
import app.repository.UserRepository
import app.repository.accountInvitationCreate
import app.repository.safeApiCall
import app.invitations.InvitationContactField
import app.invitations.InvitationContactProgress
import results.Outcome
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.domain.entities.Session
import fr.syvator.app.domain.entities.account.AccountInvitationCreateRequest
import fr.syvator.app.domain.entities.account.AccountInvitationCreateResponse
import fr.syvator.app.domain.entities.form.Template
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.PhoneData
import io.github.brarotro.kotoseform.fields.PhoneField
import io.github.brarotro.kotoseform.fields.SwitchField
import io.github.brarotro.kotoseform.groups.SelectionGroup
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.updateAndGet
import app.ui.form2.ResultValue
import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.ui.search.SearchSource
import kotlinx.coroutines.launch
import tracking.Tracker

/**
 * The invitation flow of a team (PrilaTorFragment): one current step ([FormAction]) whose form the
 * shared builder (FormLambda case 2) makes, the inviter's rights and the team's services that the
 * form's conditions check, and one-off [events] for the screen.
 */
class PrilaTorViewModel(
    private val teamSessionStore: TeamSessionStore,
    internal val balancerRepository: BalancerRepository,
    internal val userRepository: UserRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /** The team's invitation data: what the inviter may grant and what the team offers. */
    data class PrilaTorState(
        val chanServices: List<String>,
        val chanModules: List<ChanModule>,
        val prescriptionTemplates: List<Template>,
        val availableRights: List<String>,
        val invitationProfiles: List<Session.InvitationProfile>,
    ) {
        /** The inviter's team roles ("admin", "member", "guest") stand among its rights. */
        val roles: List<String> get() = availableRights
    }

    /** The form of the current step; [id] changes with every new form. */
    sealed class ContactsState {
        abstract val id: Int
        abstract val form: Form

        /**
         * A step's form; in the contacts step also its contacts ([update]), those already invited
         * ([editing]: the contact being edited is the one at `editing.size`), the generic-account
         * switch set for a contact ([fieldValues], by index) and the contacts whose invitation asked
         * for a verification ([errors], by index, latest first).
         */
        data class ContactsLoaded(
            override val id: Int,
            override val form: Form,
            val update: FormAction.ContactsUpdate = FormAction.ContactsUpdate(null, null, emptyList(), emptyList()),
            val editing: List<InvitationContact> = emptyList(),
            val fieldValues: Map<Int, Boolean> = emptyMap(),
            val errors: List<Int> = emptyList(),
        ) : ContactsState()

        /** After an invitation went out: it may be sent again. */
        data class Accepted(override val id: Int, override val form: Form) : ContactsState()
    }

    /**
     * The kind of form a team's form view model opens (prilator.TeamFormViewModel: `Create` over no team
     * and no entity yet): [action] builds the form with the given generator and
     * makes it the loaded state, its id the new form's identity.
     */
    sealed class Type {
        data class Create(val team: String?, val entity: String?) : Type()

        /** [generate] is a function reference (a `Function<Any?>`) whose result is the form. */
        fun action(generate: (Type) -> Any?): ContactsState =
            (generate(this) as Form).let { ContactsState.ContactsLoaded(System.identityHashCode(it), it) }
    }

    /** [loading]: a request of the form runs (PrilaTorFunction sets it); a new step clears it. */
    data class UiState(val contacts: ContactsState? = null, val loading: Boolean = false)

    /** A device contact invited in the contacts step, as its edit group (applyContactForm) changes it. */
    data class InvitationContact(
        val firstName: String?,
        val lastName: String?,
        val emails: List<String>,
        val phones: List<String>,
    )

    /** The steps of the flow; FormLambda case 2 builds each one's groups. */
    sealed class FormAction {
        /** The search step (the invitee's e-mail or phone): the first step, and where resets lead. */
        data class ErrorState(val errorMessageId: Int?, val message: String?) : FormAction()
        /**
         * The information step: the invitee as the search found it (slug, names, e-mail, phone),
         * which the information group's fields start from; all null when no account was found.
         */
        data class FormPartial(
            val slug: String?,
            val firstname: String?,
            val lastname: String?,
            val email: String?,
            val phone: String?,
        ) : FormAction()
        /**
         * The reactivation step: an invited account that the search found, which the reactivation
         * group (ChatSwitchLambda kind 2) shows and its fields start from.
         */
        data class FormReady(
            val userSlug: String?,
            val firstname: String?,
            val lastname: String?,
            val email: String?,
            val phone: String?,
        ) : FormAction()
        /** After the invitation went out: what the backend created. */
        data class InvitationCreated(val invitation: AccountInvitationCreateResponse) : FormAction()
        /**
         * The configuration step (ConfigurationAddCoroutine): after the invitation went out, the chans and entities
         * of the invited user ([selection]'s userSlug) are saved on the invitation.
         */
        data class Configuration(val selection: AccountInvitationCreateResponse) : FormAction()
        /**
         * The contacts step's invitations: the profile they are sent with ([profileSlug]), the comment
         * sent with each ([comment]), the contacts to invite and the rights chosen one by one
         * ([rights]), under the names and in the order ContactFormApplier and
         * ContactSubmitReference give them.
         */
        data class ContactsUpdate(
            val profileSlug: String?,
            val comment: String?,
            val contacts: List<InvitationContact>,
            val rights: List<String>,
        ) : FormAction()
        /** The contacts' parameters step (ContactSubmitReference): the device contacts to invite. */
        data class SubmitContacts(val contacts: List<InvitationContact>) : FormAction()
        data object FormActionLambdaMarker : FormAction()
        data object AppendAttachmentMarker : FormAction()
        data object ContactsUpdateMarker : FormAction()
        data object ErrorStateMarker : FormAction()
    }

    /** What became of one contact's invitation. */
    enum class InvitationAction {
        SENT, REACTIVATED, IGNORED, ALREADY_EXIST, ALREADY_ACTIVATED,
        IGNORED_EXIST_GENERIC_ACCOUNT, IGNORED_EXIST_CLOSED_ACCOUNT, UNKNOWN,
    }

    sealed class SubmitResult {
        /** The outcome of the contacts' invitations, one action a contact. */
        data class FormAction(val actions: List<InvitationAction>) : SubmitResult()
    }

    sealed class Entry {
        data class Input(val value: String?) : Entry()
    }

    /** A form condition handed to a form lambda. */
    data class ConditionHolder(val condition: Condition)

    /** A group's visibility condition, with the group's tag. */
    data class FormConfig(val condition: Condition, val groupTag: String)

    data class TagSource(val tags: Set<String> = emptySet())

    /**
     * One option of a multiple-selection group: shown while [visible] holds, checked again when a
     * field tagged in [tagSource] changes (FormCallback kind 9).
     */
    data class SelectionItem(
        val tag: String,
        val label: StringResource,
        val tagSource: TagSource = TagSource(),
        val onValueChange: ((String, Boolean?) -> Unit)? = null,
        val visible: () -> Boolean,
    ) {
        fun isVisible(): Boolean = visible()
    }

    /** One multiple-selection group of the invitation form: shown while one of its options is. */
    data class SelectionState(
        val tag: String,
        val title: StringResource,
        val items: List<SelectionItem>,
        val tagSource: TagSource = TagSource(),
    ) {
        fun isVisible(): Boolean = items.any { it.isVisible() }
    }

    val teamSlug: String = savedStateHandle.get<String>("team").orEmpty()

    /** The invitations are created through the balancer, for the team ([accountId]). */
    internal val accountRepository: BalancerRepository get() = balancerRepository
    internal val accountId: String get() = teamSlug
    internal val tracker = Tracker()

    /** The team whose user API saves the invitation's configuration (ConfigurationAddCoroutine). */
    internal val userKey: String get() = teamSlug

    /** Null until the team's data has come in. */
    var state: PrilaTorState? = null
        private set

    private val _formAction = MutableStateFlow<FormAction?>(null)
    val formAction: StateFlow<FormAction?> = _formAction.asStateFlow()

    /** The form of the current step. */
    var form: Form? = null

    private var formId = 0
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /** The message of the last failure; null when none is shown. */
    private val _bannerModel = MutableStateFlow<String?>(null)
    val bannerModel: StateFlow<String?> = _bannerModel.asStateFlow()

    val events = MutableSharedFlow<PrilaTorEvent>()

    /**
     * The configuration step's requests under the InvitationDialogEvent names (a picked chan or entity
     * opened in the bottom sheet: ChanClickedEmitter, EntityClickedCoroutine); PrilaTorPermissionContent hands each
     * to HandleInvitationEventCoroutine.
     */
    internal val channel = MutableSharedFlow<InvitationDialogEvent>()

    init {
        viewModelScope.launch {
            invitationData().collect(StateVisibilityCollector(this@PrilaTorViewModel))
        }
    }

    /**
     * The team's invitation data as it changes (null before the team's session): what [init]
     * collects, and what ReloadInvitationDataCoroutine reads again.
     */
    internal fun invitationData() = combine(
        // Null before the team's session; a session without profiles gives an empty list.
        teamSessionStore.teamAuthStateFlow(teamSlug)
            .map { auth -> auth?.dataOrNull?.session?.let { it.invitationProfiles ?: emptyList() } },
        teamSessionStore.getConfigFlow(teamSlug),
        PrescriptionFlow(teamSessionStore.teamAuthStateFlow(teamSlug)),
        userRepository.observeTeamState(teamSlug),
    ) { profiles, config, prescription, user ->
        InvitationStateBuilder.build(profiles, config, prescription, user)
    }

    /** The team's state as StateVisibilityCollector names it ([state]). */
    internal var formState: PrilaTorState?
        get() = state
        set(value) { state = value }

    /** Makes [action] the current step, as StateVisibilityCollector names [dispatch]. */
    internal fun sendAction(action: FormAction) = dispatch(action)

    /** Makes [action] the current step and builds its form. */
    fun dispatch(action: FormAction) {
        _formAction.value = action
        val built = io.github.brarotro.kotoseform.dsl.form { FormLambda(2, action, this@PrilaTorViewModel).invoke(this) }
        form = built
        formId++
        _uiState.value = UiState(ContactsState.ContactsLoaded(formId, built))
    }

    fun setError(message: String?) {
        _bannerModel.value = message
    }

    /** A failed save's message (ConfigurationAddCoroutine), shown as [setError] shows it. */
    fun showError(message: String?) = setError(message)

    /** The search step's next button (EmailOrPhoneSearchFunction): looks the invitee up. */
    suspend fun onSearchFormNextClicked(next: Group?, content: String, email: String?, phone: String?) =
        SearchFormNextClickedContinuation(next, this, content, email, phone).invokeSuspend()

    /**
     * Makes [action] the current step (InvitationNextClickedCoroutine, SearchFormNextClickedContinuation).
     * No form builder has a step for a created invitation: its form stays, marked as sent (the
     * screen then offers to send it again).
     */
    fun setFormAction(action: FormAction) {
        if (action !is FormAction.InvitationCreated) return dispatch(action)
        _formAction.value = action
        form?.let { _uiState.value = UiState(ContactsState.Accepted(formId, it)) }
    }

    /** Back to the first step, as after a finished invitation. */
    fun reset() {
        setError(null)
        dispatch(FIRST_STEP)
    }

    fun refreshState() {
        form?.groups?.forEach { it.evaluateVisibility() }
    }

    fun onInputChanged() {
        setError(null)
    }

    /**
     * The multiple-selection groups of the rights step: the team's services and chan modules. Like
     * the account type chosen by hand (FieldSetupFunction kind 4), their options show while the
     * "profile-advanced" switch is on; which option a source would hide besides is said nowhere.
     */
    fun selectionGroups(): List<SelectionState> {
        val current = state ?: return emptyList()
        val advanced = TagSource(setOf(ADVANCED))
        fun item(tag: String) = SelectionItem(tag, StringResource(tag), advanced) { isSelected(ADVANCED) }
        return listOf(
            SelectionState(
                "invitation-services",
                StringResource(R.string.invitation_right_type_switch_advenced),
                current.chanServices.map(::item),
            ),
            SelectionState(
                "invitation-modules",
                StringResource(R.string.invitation_configuration_step_chan),
                current.chanModules.map { item(it.raw) },
            ),
        )
    }

    // Rights of the inviter in the team: the form's conditions ask through this one check.

    fun hasRight(slug: String, teamSlug: String? = null): Boolean =
        state?.availableRights?.contains(slug) == true

    /** [hasRight] under the name that `HomeCallbackLambda` (kind 2) calls it. */
    fun createInvitation(slug: String, teamSlug: String?): Boolean = hasRight(slug, teamSlug)

    /**
     * Whether [value] is chosen in the current step's form: the selected value of a single
     * selection (the invitee's role), one of a multiple selection's values (services, modules),
     * or a switch tagged [value] that is on. The role fields call [refreshState] on change, so the
     * conditions reading this are evaluated again.
     */
    fun isSelected(value: String): Boolean {
        val current = form ?: return false
        if ((current.getFieldByTag(value) as? SwitchField)?.value == true) return true
        return current.groups.any { group ->
            when (group) {
                is SelectionGroup.Single<*> -> group.selectedValue == value
                is SelectionGroup.Multiple<*> -> group.selectedValues.contains(value)
                else -> false
            }
        }
    }

    /** Whether the team offers [module] (its chan modules in the invitation data; RegisterUiLambda kind 2). */
    fun isModuleEnabled(module: ChanModule): Boolean = state?.chanModules?.contains(module) == true

    /**
     * Whether [value] is chosen in the group tagged [groupTag] (a single selection's value or one of
     * a multiple selection's), or anywhere in the form ([isSelected]) when no group is named: the
     * "vhc-export" option that `FilterRestoreLambda` (kind 1) reports.
     */
    fun isOptionSelected(value: String, groupTag: String?): Boolean =
        when (val group = groupTag?.let { form?.getGroupByTag(it) }) {
            is SelectionGroup.Single<*> -> group.selectedValue == value
            is SelectionGroup.Multiple<*> -> group.selectedValues.contains(value)
            else -> groupTag == null && isSelected(value)
        }

    /** Whether [module] is among the modules chosen in the rights step (its raw value is the choice). */
    fun isModuleSelected(module: ChanModule): Boolean = isSelected(module.raw)

    /** Both rights are needed: the model right and the area's own. */
    fun createModel(slug: String, area: String) = hasRight(slug) && hasRight(area)

    /** A service that the team offers. */
    fun hasService(slug: String, teamSlug: String? = null): Boolean =
        state?.chanServices?.contains(slug) == true

    // Buttons of the steps.

    fun onPrilaTorPrevClicked() = reset()

    /** Sends the invitation that the form describes, through InvitationNextClickedCoroutine. */
    fun onPrilaTorNextClicked() {
        val current = form ?: return
        if (!current.validate().isNullOrEmpty()) return
        fun text(tag: String) = (current.getFieldByTag(tag) as? InputField)?.value
        // isGeneric is null while the switch is hidden, otherwise its value (false when unset).
        val generic = current.getFieldByTag("invitation-generic") as? SwitchField
        val request = AccountInvitationCreateRequest(
            firstname = text("invitation-firstname"),
            lastname = text("invitation-lastname"),
            phone = (current.getFieldByTag("invitation-phone") as? PhoneField)?.value?.formatted,
            email = text("invitation-email"),
            comment = text("invitation-comment"),
            profile = (current.getGroupByTag("account-profile-group") as? SelectionGroup.Single<*>)?.selectedValue as? String,
            isGeneric = if (generic?.isVisible == true) generic.value ?: false else null,
        )
        val holder = kotlin.jvm.internal.Ref.ObjectRef<AccountInvitationCreateRequest>().apply { element = request }
        viewModelScope.launch { InvitationNextClickedCoroutine(this@PrilaTorViewModel, generic, holder).invokeSuspend() }
    }

    fun onReactivatePrilaTorPrevClicked() = reset()

    /** The reactivation group's re-invite button: sends the invitation again (ReactivateSubmitAction). */
    fun onReactivatePrilaTorNextClicked() = ReactivateSubmitAction(this).invoke()

    /** The current step (ReactivateSubmitAction). */
    fun currentAction(): FormAction? = formAction.value

    /** The form of the current step (ReactivateSubmitAction). */
    fun form(): Form? = form

    /** Updates the screen's state (PrilaTorFunction: loading set once the shown error is cleared); gives the new one. */
    fun form(update: (UiState) -> UiState): UiState = _uiState.updateAndGet(update)

    fun onSearchChanClicked() {
        viewModelScope.launch { events.emit(PrilaTorEvent.OpenChanSearch) }
    }

    /** The invitation form's add-entity button: asks the screen to open the entity search. */
    fun onSearchEntityClicked() {
        viewModelScope.launch { events.emit(OpenEntitySearch) }
    }

    /**
     * A picked chan's field asks for a search of [source] (ChanFieldTransaction): the screen opens the search picker.
     * [fieldTag] is not carried: the picker's result reaches no field (the screen's contactPickerLauncher drops it).
     */
    fun onRequestChatSearch(fieldTag: String, source: SearchSource<*>) {
        viewModelScope.launch { events.emit(PrilaTorEvent.Search(source)) }
    }

    /** A picked entity's field asks for a search of [source] (EntityFieldTransaction): as [onRequestChatSearch]. */
    fun onRequestLocalSearch(fieldTag: String, source: SearchSource<*>) = onRequestChatSearch(fieldTag, source)

    /** A tap on a picked chan (ChanFieldTransaction): its options sheet (the moderator switch). */
    fun onTeamConsulted(chan: Chan) {
        viewModelScope.launch { events.emit(PrilaTorEvent.Options(ResultValue.ChanValue(chan))) }
    }

    /** A tap on a picked entity (EntityFieldTransaction): its options sheet (its roles). */
    fun onEntitiesOptionSelected(selectedEntity: Entity) {
        viewModelScope.launch { events.emit(PrilaTorEvent.Options(ResultValue.EntityValue(selectedEntity))) }
    }

    /** The configuration step's skip: the form is left (ConfigurationIgnoreCoroutine). */
    fun onConfigurationIgnoreButtonClicked() {
        viewModelScope.launch(block = ConfigurationIgnoreCoroutine(this))
    }

    fun onConfigurationAddButtonClicked() {
        dispatch(FormAction.ContactsUpdateMarker)
    }

    /** The contacts' summary's end: the form is left (ContactSummaryEndCoroutine). */
    fun onContactSummaryEndButtonClicked() {
        viewModelScope.launch(block = ContactSummaryEndCoroutine(this))
    }

    fun ignoreContactInvitation() {
        viewModelScope.launch { events.emit(PrilaTorEvent.Dismiss) }
    }

    /** The contact edit group's invite button: the edited values applied, then the contact invited again. */
    fun retryContactInvitation() {
        applyContactForm()
    }

    /** The contacts step's state (applyContactForm); null before any step. */
    fun currentState(): ContactsState? = _uiState.value.contacts

    /** The current step's form (applyContactForm). */
    fun currentForm(): Form? = form

    /** The screen's state, as applyContactForm updates it ([PrilaTorState2]). */
    internal val stateFlow: MutableStateFlow<UiState> get() = _uiState

    /**
     * Invites the contact being edited (the one at `editing.size`, as applyContactForm left it): its
     * first e-mail and phone, the step's profile and comment, its generic-account switch. Once sent,
     * it joins the invited contacts and the progress field counts it; a failure is shown and the
     * contact stays to be edited again.
     */
    fun saveContact() {
        // The edit group, hidden again once applied (applyContactForm), is evaluated at once.
        refreshState()
        val current = currentState() as? ContactsState.ContactsLoaded ?: return
        val index = current.editing.size
        val contact = current.update.contacts.getOrNull(index) ?: return
        val request = AccountInvitationCreateRequest(
            firstname = contact.firstName,
            lastname = contact.lastName,
            phone = contact.phones.firstOrNull(),
            email = contact.emails.firstOrNull(),
            comment = current.update.comment,
            rights = current.update.rights,
            profile = current.update.profileSlug,
            isGeneric = current.fieldValues[index],
        )
        viewModelScope.launch {
            when (val outcome = safeApiCall(accountRepository) { accountRepository.accountInvitationCreate(accountId, request) }) {
                is Outcome.OutcomeError -> {
                    setError(outcome.error.message())
                    editContact(contact)
                }
                is Outcome.OutcomeSuccess -> {
                    val latest = currentState() as? ContactsState.ContactsLoaded ?: return@launch
                    _uiState.value = UiState(latest.copy(editing = latest.editing + contact))
                    (form?.getFieldByTag("contact-invitation-progress") as? InvitationContactField)?.value =
                        InvitationContactProgress(latest.editing.size + 1, latest.update.contacts.size)
                    // The next contact, if any, is invited in turn.
                    saveContact()
                }
            }
        }
    }

    /** A contact whose invitation failed, shown in the edit group to be corrected (or ignored). */
    private fun editContact(contact: InvitationContact) {
        val current = form ?: return
        (current.getFieldByTag("contact-invitation-firstname") as? InputField)?.value = contact.firstName
        (current.getFieldByTag("contact-invitation-lastname") as? InputField)?.value = contact.lastName
        (current.getFieldByTag("contact-invitation-email") as? InputField)?.value = contact.emails.firstOrNull()
        (current.getFieldByTag("contact-invitation-phone") as? PhoneField)?.value = contact.phones.firstOrNull()?.let { PhoneData.parse(it) }
        current.getGroupByTag("contact-invitations-edit-group")?.visibleCondition = Condition.True
        current.getGroupByTag("contact-invitations-edit-group")?.evaluateVisibility()
    }

    /** The current step as ContactSubmitReference reads it: [formAction]'s value. */
    val currentAction: FormAction? get() = formAction.value

    /**
     * Whether the invitee's rights are chosen one by one (the "profile-advanced" switch on): the
     * contacts are then sent with [selectedContacts] and no profile.
     */
    val isSelectionMode: Boolean get() = isSelected(ADVANCED)

    /** The rights chosen one by one: the values chosen in the form's multiple selections (services, modules). */
    val selectedContacts: List<String>
        get() = form?.groups.orEmpty().filterIsInstance<SelectionGroup.Multiple<*>>()
            .flatMap { group -> group.selectedValues.map { it.toString() } }

    /** The invitation profile chosen in the form's profile group, among the team's. */
    val invitationProfile: Session.InvitationProfile?
        get() {
            val chosen = (form?.getGroupByTag("account-profile-group") as? SelectionGroup.Single<*>)?.selectedValue
            return state?.invitationProfiles?.firstOrNull { it.slug == chosen }
        }

    /**
     * The contacts' invitations sent (ContactSubmitReference): the contacts step's form (its progress
     * and edit group) made current with [action]'s contacts, then the contacts invited one by one.
     */
    fun submit(action: FormAction) {
        if (action !is FormAction.ContactsUpdate) return dispatch(action)
        dispatch(FormAction.AppendAttachmentMarker)
        val loaded = currentState() as? ContactsState.ContactsLoaded ?: return
        _uiState.value = UiState(loaded.copy(update = action))
        (form?.getFieldByTag("contact-invitation-progress") as? InvitationContactField)?.value =
            InvitationContactProgress(0, action.contacts.size)
        saveContact()
    }

    /** The invite menu item: the screen asks for the contacts permission. */
    suspend fun sendCheckPermissionContinuation() {
        events.emit(PrilaTorEvent.CheckPermission)
    }

    /** Makes [action] the current step (ReloadInvitationsFunction); same as [dispatch]. */
    fun updateFormAction(action: FormAction) = dispatch(action)

    companion object {
        /** The screen's state holding [contacts], under the name applyContactForm gives [UiState]. */
        fun PrilaTorState2(contacts: ContactsState?): UiState = UiState(contacts)

        /** The first step, the search, as the resets (ResetFormFunction, resetInvitation) dispatch it. */
        private val FIRST_STEP = FormAction.ErrorState(errorMessageId = null, null)

        /** The information step's switch that shows the rights chosen one by one (FormSectionLambda). */
        private const val ADVANCED = "profile-advanced"
    }
}
