/*
 * Drives a step flow held in uiState: it starts on SearchPrescriberStep, showProfessionStep swaps
 * in a freshly built profession form and prefills it from the picked prescriber or the user's
 * details, and SubmitProfessionAction later moves on to the organization step. Forms are reached
 * by group and field tags, so those strings must match the form builders. Three repository flows
 * are collected eagerly so their values can be read synchronously. The prescriber, accountRequest
 * and cache fields are plain mutable state shared with the action classes and the launched
 * coroutines.
 */
package fr.syvator.app.ui.team.profession

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasource2.OrganizationFormStore
import app.datasource2.ProfessionStore
import app.repository.BalancerRepository
import app.repository.ProfessionStoreProvider
import app.repository.TeamRepository
import app.repository.UserRepository
import app.team.directory.OpenOrganizationFormCoroutine
import app.team.directory.TeamFormBuilder
import app.team.directory.WrappedOrgEditorField
import app.util.generateUUID
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import fr.syvator.app.domain.entities.AccountUserDetailRequest
import fr.syvator.app.domain.entities.OrganizationFormPayload
import fr.syvator.app.domain.entities.Prescriber
import fr.syvator.app.domain.entities.WrappedOrg
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.form
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.team.directory.ToggleFavoriteCoroutine2
import results.Outcome

/**
 * Gère l’étape métier “Profession”
 * - Affiche un formulaire pour la profession.
 * - Affiche un formulaire pour les organisations lorsqu’un prescripteur est sélectionné.
 */
class ProfessionViewModel @AssistedInject constructor(
    teamRepository: TeamRepository,
    internal val balancerRepository: BalancerRepository,
    internal val medicalEncyclopediaRepository: ProfessionStoreProvider,
    private val organizationFormDataSource: OrganizationFormStore,
    internal val professionStore: ProfessionStore,
    internal val userRepository: UserRepository,
    @Assisted savedStateHandle: SavedStateHandle,
    @Assisted internal val userSlug: String
) : ViewModel(){

    /**
     * Dagger supplies the repositories; the caller passes only the SavedStateHandle and the user
     * slug, which keys the observed team state and is the payload team in selectOrganization.
     */
    @AssistedFactory
    interface ProfessionViewModelFactory {
        fun create(savedStateHandle: SavedStateHandle, userSlug: String): ProfessionViewModel
    }

    /**
     * Only one step is current at a time, held in UiState; each form step owns the form built for
     * it, so replacing the step discards the values entered in it.
     */
    sealed class Step {
        data class OrganizationStep(val form: Form) : Step() {
            override fun toString(): String = "Organization(form=$form)"
        }

        data class ProfessionStep(val form: Form) : Step() {
            override fun toString(): String = "Profession(form=$form)"
        }

        object SearchPrescriberStep : Step() {
            override fun hashCode(): Int = -1201750713

            override fun toString(): String = "SearchPrescriber"
        }
    }

    /**
     * A fresh view model begins on SearchPrescriberStep with no error and no profession result.
     */
    data class UiState(
        val step: Step = Step.SearchPrescriberStep,
        val snackError: String? = null,
        val professionResult: Outcome<Unit>? = null
    )

    internal var job: Job? = null
    /**
     * Null means manual entry: the prefill then uses only the user's values, and
     * SubmitProfessionAction saves at once instead of opening the organization step.
     */
    var prescriber: Prescriber? = null
    /**
     * Set by SubmitProfessionAction with no organizations; SyncOrganizationsAction replaces its
     * organizations with the selected ones before saving.
     */
    var accountRequest: AccountUserDetailRequest? = null

    /**
     * Writable so the action classes and companion helpers can replace the step; uiStateFlow is
     * the read-only view of the same state.
     */
    val uiState = MutableStateFlow(UiState())
    val uiStateFlow: StateFlow<UiState> = uiState.asStateFlow()

    /**
     * A default Channel has no buffer, so a send suspends until the flow's collector takes the
     * event, and each event reaches only one collector.
     */
    val eventChannel = Channel<Any>()
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * These three flows start collecting when the view model is created, so their value is current
     * without a UI collector; the lists start empty and the user detail starts null, which the
     * prefill and both actions treat as nothing to do.
     */
    val organizationsState = teamRepository.store.valuesListFlow.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val userOrganizationsState = app.team.directory.userOrganizations(teamRepository, userRepository)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val userDetailState = userRepository.observeTeamState(userSlug)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    internal val cache: MutableMap<Any, Any> = mutableMapOf()

    /**
     * Each call builds a new profession form, so earlier input is lost; the step must already be
     * in uiState when prefillProfessionForm runs, because it reads the step back and returns
     * unless it is a ProfessionStep.
     */
    fun showProfessionStep() {
        uiState.update {
            it.copy(step = Step.ProfessionStep(form(TeamFormBuilder(this@ProfessionViewModel, false))))
        }
        prefillProfessionForm()
    }

    /**
     * The professional information screen's manual entry (ProfessionalInformationContent): the
     * profession step without a prescriber picked from the directory.
     */
    fun enterManually() {
        // Cleared first so the prefill falls back to the user's own values and submitting saves
        // directly.
        prescriber = null
        showProfessionStep()
    }

    /**
     * Returns the values of the organization group's editor fields, or an empty list outside the
     * organization step or when the group is missing. Fields with no value are dropped, and
     * onlySelected keeps only selected == true, so null counts as unselected. Example: three
     * fields holding nothing, a selected organization and one whose selected is null give two
     * organizations, or one with onlySelected.
     */
    fun getSelectedOrganizations(onlySelected: Boolean): List<WrappedOrg> {
        val step = uiState.value.step
        if (step !is Step.OrganizationStep) return emptyList()
        val orgGroup = step.form.getGroupByTag("organization-group") ?: return emptyList()
        val editorFields = orgGroup.fields.filterIsInstance<WrappedOrgEditorField>()
        val allOrgs = editorFields.mapNotNull { it.value }
        return if (onlySelected) allOrgs.filter { it.selected == true } else allOrgs
    }

    /** The organization whose card was last clicked in the organization step. */
    var focusedOrganization: WrappedOrg? = null

    /**
     * A team was picked in an organization's favorite picker: the team's user makes the organization
     * its favorite, or clears it when it already was (ToggleFavoriteCoroutine2, with that user's slug
     * in the team); [cache] holds the organizations whose change is under way, one at a time.
     */
    fun onOrganizationSelected(field: WrappedOrgEditorField, teamSlug: String) {
        // Returns without effect when the field is empty or the organization has no slug, since
        // the slug is the cache key.
        val org = field.value ?: return
        val organizationSlug = org.organization.slug ?: return
        // Checked and set before launching, so a second pick for the same organization while the
        // first is still in progress is dropped.
        if (cache[organizationSlug] == true) return
        cache[organizationSlug] = true
        viewModelScope.launch {
            // first() suspends until the team flow emits, and that first value is used as the
            // account slug.
            val accountSlug = userRepository.getTeamFlow(teamSlug).first()
            ToggleFavoriteCoroutine2(this@ProfessionViewModel, teamSlug, accountSlug, teamSlug in org.favoriteIn, organizationSlug).execute()
        }
    }

    /**
     * A known slug carries the matching organization from the current step, while a null or
     * unmatched slug gives a payload with no organization. A null slug is keyed by a fresh UUID.
     * The payload is stored before launching because the coroutine is given only the key.
     */
    fun selectOrganization(slug: String?) {
        val selected = getSelectedOrganizations(false).firstOrNull { it.organization.slug == slug }
        val payload = OrganizationFormPayload(selected, putOnSave = false, team = userSlug)
        val key = slug ?: generateUUID()
        organizationFormDataSource.payloads[key] = payload
        viewModelScope.launch(block = OpenOrganizationFormCoroutine(this@ProfessionViewModel, key))
    }


    /**
     * Does nothing until the user detail has loaded, or outside the profession step. Profession
     * and speciality each come from the prescriber when it has a value, else from the user.
     * Example: a prescriber whose profession is null but whose speciality is set gives the user's
     * profession and the prescriber's speciality. The title always comes from the user, and the
     * map keys are the tags SubmitProfessionAction reads back.
     */
    fun prefillProfessionForm() {
        val user = userDetailState.value ?: return
        val professionStep = uiState.value.step as? Step.ProfessionStep ?: return

        val professionSlug = prescriber?.profession ?: user.profession.slug
        val specialitySlug = prescriber?.speciality ?: user.speciality

        // The slug is resolved to a Profession because submitting reads the profession field's
        // value back as a Profession object.
        val profession = professionStore.getProfession(professionSlug)

        professionStep.form.setValues(
            mapOf(
                "profession" to profession,
                "speciality" to specialitySlug,
                "professionTitle" to user.professionTitle
            )
        )
    }

    companion object {


        /**
         * Does nothing outside the profession step or when the group is missing; otherwise
         * replaces the group's enabled condition with a fixed one.
         */
        fun setProfessionGroupEnabled(viewModel: ProfessionViewModel, enabled: Boolean) {

            val form = viewModel.uiState.value.step
            val element = (form as? ProfessionViewModel.Step.ProfessionStep)
                ?.form?.getGroupByTag("profession-group")
            element?.enabledCondition = Condition(enabled)
        }

        /**
         * Does nothing outside the organization step or when the button group is missing;
         * otherwise replaces its enabled condition with a fixed one.
         */
        fun setOrganizationButtonEnabled(viewModel: ProfessionViewModel, enabled: Boolean) {

            val form = viewModel.uiState.value.step
            val element = (form as? ProfessionViewModel.Step.OrganizationStep)
                ?.form?.getGroupByTag("organization-button-group")
            element?.enabledCondition = Condition(enabled)

        }

    }

    /** Looks up the picked prescriber and opens the profession step with it (PrescriberSelectHandler's call). */
    suspend fun selectPrescriber(prescriber: fr.syvator.app.domain.entities.PrescriberFormatted) = PrescriberSelectedCoroutine(prescriber, this)()
}
