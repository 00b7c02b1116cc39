package app.team.directory

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasource2.OrganizationFormStore
import app.datasource2.ProfessionStore
import app.repository.BalancerRepository
import app.repository.TeamRepository
import app.repository.UserRepository
import android.net.Uri
import app.repository.PositionedFileNotFoundException
import app.repository.UploadFileUseCase
import app.uri.UriReceiver
import kotlinx.coroutines.flow.update
import results.AppError
import results.Resource
import app.ui.form.FormSectionBuilder
import app.util.generateUUID
import fr.syvator.app.domain.entities.AccountUserDetailRequest
import fr.syvator.app.domain.entities.Category
import fr.syvator.app.domain.entities.OrganizationFormPayload
import fr.syvator.app.domain.entities.Profession
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import app.team.state.ProfessionalInfoUiState
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.WrappedOrg
import fr.syvator.app.domain.entities.wrapped
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The professional information of the current user in [team] (identifier, profession, speciality,
 * title), as the account screen edits it. Its users also name it
 * TeamSettingsProfessionalInformationViewModel.
 */
class DeepLinkHandler(
    private val balancerRepository: BalancerRepository,
    internal val userRepository: UserRepository,
    professionStore: ProfessionStore,
    private val organizationFormStore: OrganizationFormStore,
    val team: String,
    private val uploadFileUseCase: UploadFileUseCase,
    /** The account's teams, whose organizations OrganizationsCollectJob reads (userOrganizations). */
    internal val organizationRepository: TeamRepository,
) : ViewModel(), UriReceiver {

    /** The user repository, as OrganizationsCollectJob names it. */
    internal val profileRepository: UserRepository get() = userRepository

    /** Professional identifier kinds; [key] is what the "rpps-type" field holds and the API gets. */
    enum class Kind(val key: String) {
        RPPS("RPPS"),
        ADELI("ADELI"),
    }

    /** The professions the form offers: by category for the category dropdown, and by slug. */
    class Professions(val categories: Map<Category, List<Profession>>, val byId: Map<String, Profession>)

    val professions = Professions(professionStore.professionsByCategory, professionStore.professions)

    /** True while a save runs: the save button stays disabled meanwhile. */
    var isReady = false
        private set

    val userState = userRepository.observeTeamState(team).stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The user last loaded into the form (ProfileLoadJob); null until the team's user is known. */
    var currentUser: FullUser? = null

    /** The signature tab's state: the user's signature, the upload's progress or result. */
    val uiState = MutableStateFlow(ProfessionalInfoUiState())

    /**
     * Uploads the signature saved by the signature dialog ([uri]) to the team's CDN, one upload at
     * a time, as the team information's avatar is: each step of it published in [uiState]
     * (SignatureUploadResultHandler), a success made the user's signature (UploadSignatureCoroutine).
     * A file that can't be found is published as the upload's error; the dialog's callback
     * (InvitationCallback) hands the URI on here.
     */
    fun uploadSignature(uri: Uri) {
        if (uiState.value.isUploading) return
        val request = try {
            uploadFileUseCase.buildUploadRequest(uri, team)
        } catch (error: PositionedFileNotFoundException) {
            uiState.update { it.copy(upload = Resource.ResourceError(AppError.UnknownError(error))) }
            return
        }
        uiState.update { it.copy(isUploading = true) }
        viewModelScope.launch {
            val handler = SignatureUploadResultHandler(this@DeepLinkHandler)
            uploadFileUseCase.uploadFile(team, request).collect { handler(it) }
        }
    }

    override fun onUri(uri: Uri) = uploadSignature(uri)

    /** The profession group, then the add-organization and save buttons. */
    val form: Form = form {
        +group { app.support.FormLambda(10, this@DeepLinkHandler).invoke(this) }
        +group { FormSectionBuilder(5, this@DeepLinkHandler).invoke(this) }
    }

    init {
        viewModelScope.launch { ProfileLoadJob(this@DeepLinkHandler).run() }
    }

    /** Keys of organization-form payloads to open, as ProfessionViewModel hands them on. */
    val eventChannel = Channel<String>()
    val eventFlow = eventChannel.receiveAsFlow()

    /** Opens the organization form for a new organization of [team]. */
    fun addOrganization() {
        val key = generateUUID()
        organizationFormStore.payloads[key] = OrganizationFormPayload(null, putOnSave = false, team = team)
        viewModelScope.launch { eventChannel.send(key) }
    }

    /** The save button (FormSectionBuilder): SaveProfessionalInformationAction. */
    fun save() = SaveProfessionalInformationAction(this)()

    /** The repository the save goes through (SaveProfessionalInformationJob). */
    internal val repository: BalancerRepository get() = balancerRepository

    /** The details form, as SaveProfessionalInformationAction and its job name it. */
    fun form(): Form = form

    /** True while a save runs ([isReady], as SaveProfessionalInformationAction names it). */
    var isSaving: Boolean
        get() = isReady
        set(value) { isReady = value }

    /** The loaded user's organizations, sent again with the details (SaveProfessionalInformationAction). */
    fun organizations(): List<WrappedOrg> = currentUser?.organizations.orEmpty().map { it.wrapped() }

    /** A failed save's message (SaveProfessionalInformationJob), shown by the account home until consumed. */
    val snackbarEvent = MutableStateFlow<PlSnackbarEvent?>(null)

    companion object {
        val PlusIconButtonAppearance: @Composable () -> ButtonFieldAppearance = { app.team.directory.PlusIconButtonAppearance() }
        val ButtonFieldAppearanceFactory: @Composable () -> ButtonFieldAppearance = { app.team.directory.ButtonFieldAppearanceFactory() }
        val InputFieldAppearanceFactory: @Composable () -> InputFieldAppearance = { app.team.directory.InputFieldAppearanceFactory() }
    }
}
