/*
 * Drives a team certification screen: it reads the team slug from saved state, watches that team's
 * certification together with the signed-in account slug and the team, and pushes the team name,
 * certification and matching modal slug into a single UiState flow. The user uploads an identity
 * document and a professional identity document, each through its own job; the ephemeral upload
 * responses are kept in private fields and mirrored in UiState. send turns those ephemeral tokens
 * into a CertificationRequest and posts it through the balancer repository, clearing the uploads
 * on success. The job handles and loading flags are shared guards, so no operation starts while
 * another of the same kind, or a send, is still running. send and uploadProfessionalDocument do
 * nothing until the init collector has stored an aggregated certification, and uploadDocument
 * waits for UiState to hold a certification.
 */
package app.team.certification

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AccountRepository
import app.repository.BalancerRepository
import app.repository.CertificationRepository
import app.repository.JsonMapper
import app.repository.PositionedFileNotFoundException
import app.repository.sendCertification
import app.repository.SsoRepository
import app.repository.TeamRepository
import app.repository.UploadFileUseCase
import app.storage.DataStoreHelper
import app.storage.SharedPreferencesHelper
import fr.syvator.app.domain.entities.AccountTeamImpl
import fr.syvator.app.domain.entities.Certification
import fr.syvator.app.domain.entities.CertificationModalSlug
import fr.syvator.app.domain.entities.SsoProvider
import fr.syvator.app.domain.entities.account.CertificationRequest
import fr.syvator.app.domain.entities.cdn.EphemeralUploadResponse
import fr.syvator.app.domain.entities.cdn.UploadFileRequest
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import results.AppError
import results.Outcome
import results.Resource
import results.toResource

/**
 * Constructor arguments are copied into same-named fields in init, because teamSlug has to be read
 * from the saved state there as well.
 */
class TeamCertificationViewModel(
    savedStateHandle: SavedStateHandle,
    accountRepository: AccountRepository,
    balancerRepository: BalancerRepository,
    cdnRepository: UploadFileUseCase,
    certificationRepository: CertificationRepository,
    dataStoreHelper: DataStoreHelper,
    externalSsoRepository: SsoRepository,
    sharedPreferencesHelper: SharedPreferencesHelper,
    teamRepository: TeamRepository,
) : ViewModel() {

    /**
     * The identity and proIdentity groups each track one document: whether its upload is in
     * flight, the last Resource emitted by the upload, and the file name, which is set only after
     * a successful upload; loading and error are shared by send and both upload paths.
     */
    data class UiState(
        val teamName: String? = null,
        val certification: Certification? = null,
        val identityUploadLoading: Boolean = false,
        val identityResult: Resource<EphemeralUploadResponse>? = null,
        val identityFileName: String? = null,
        val proIdentityUploadLoading: Boolean = false,
        val proIdentityResult: Resource<EphemeralUploadResponse>? = null,
        val proIdentityFileName: String? = null,
        val result: Any? = null,
        val modalSlug: CertificationModalSlug? = null,
        val openUrl: String? = null,
        val loading: Boolean = false,
        val error: String? = null,
    )

    /**
     * Built only when an account slug is known; team stays nullable because the team flow may emit
     * null, in which case the screen shows no team name.
     */
    internal data class AggregatedCertification(
        val certification: Certification,
        val accountSlug: String,
        val team: AccountTeamImpl?,
    )

    private val accountRepository: AccountRepository
    private val cdnRepository: UploadFileUseCase
    private val certificationRepository: CertificationRepository
    private val externalSsoRepository: SsoRepository
    private val balancerRepository: BalancerRepository
    internal val dataStoreHelper: DataStoreHelper
    private val sharedPreferencesHelper: SharedPreferencesHelper
    private val teamRepository: TeamRepository

    /**
     * Taken from the "team" navigation argument; it keys the certification observation, the team
     * lookup, the SSO filters and the balancer request.
     */
    internal val teamSlug: String
    /**
     * Latest value from the init collector; null while there is no certification or no account
     * slug, and send and uploadProfessionalDocument return early in that case.
     */
    internal var aggregatedCertification: AggregatedCertification? = null
    /**
     * Handle of the identity upload; checked by send and uploadDocument to block overlapping work,
     * and cancelled by reset.
     */
    private var documentUploadJob: Deferred<*>? = null

    /** Stores now as the time the certification modal was ignored for this account and team. */
    suspend fun ignoreModal(accountSlug: String) = IgnoreModalCoroutine(this, accountSlug).invoke()

    /**
     * Prepare pair to retrieve after send certification
     */
    private var identityUpload: EphemeralUploadResponse? = null
    /**
     * Response of the professional document upload; its ephemeral token is what send puts into
     * proIdentity.
     */
    private var professionalIdentityUpload: EphemeralUploadResponse? = null
    private var professionalDocumentUploadJob: Deferred<*>? = null
    /**
     * Handle of the in-flight certification request; while it is active, send ignores further
     * calls.
     */
    private var sendJob: Deferred<*>? = null

    /**
     * Every change goes through update with copy, so the separate writers (init collector, upload
     * jobs, send) each replace only their own fields.
     */
    internal val uiStateFlowMutable = MutableStateFlow(UiState())

    val uiStateFlow: StateFlow<UiState> = uiStateFlowMutable.asStateFlow()

    /**
     * Keeps only providers whose forceVerificationOnLogin list contains this team; teamSlug is
     * read inside the lambda, so it is evaluated when providers emit, after init has assigned it.
     */
    val ssoProviderFlow: Flow<ImmutableList<SsoProvider>> = externalSsoRepository
        .providers
        .map { providers ->
            return@map providers.filter { sso ->
                return@filter sso.forceVerificationOnLogin.contains(element = teamSlug)
            }.toImmutableList()
        }

    /**
     * Same team filter, but providers already linked to the account are dropped; a null profile
     * counts as no linked providers. Example: for team t1 with providers A and B forced on t1 and
     * C forced on t2, an account linked to A gets [B].
     */
    val ssoProviders: Flow<ImmutableList<SsoProvider>> = combine(
        accountRepository.accountState,
        externalSsoRepository.providers,
        transform = { profile, providers ->
            val associatedSSOProviders = profile?.associatedSSOProviders ?: emptyList()
            return@combine providers
                .filter {
                    !associatedSSOProviders.contains(element = it.identifier)
                    && it.forceVerificationOnLogin.contains(element = teamSlug)
                }
                .toImmutableList()
        },
    )

    init {
        // Fails construction when the argument is missing, so every later use of teamSlug can
        // assume a value.
        teamSlug = savedStateHandle.get<String>(key = "team") ?: throw IllegalStateException("team arg not found")
        this.accountRepository = accountRepository
        this.cdnRepository = cdnRepository
        this.certificationRepository = certificationRepository
        this.externalSsoRepository = externalSsoRepository
        this.balancerRepository = balancerRepository
        this.dataStoreHelper = dataStoreHelper
        this.sharedPreferencesHelper = sharedPreferencesHelper
        this.teamRepository = teamRepository

        // Runs for the lifetime of viewModelScope, refreshing aggregatedCertification and UiState
        // whenever the certification, account slug or team changes.
        viewModelScope.async {
            certificationRepository
                .certificationDataSource
                .certifications
                .observe(key = teamSlug)
                .flatMapLatest { certification ->
                    if (null == certification) {
                        // A missing certification yields a null aggregate, which clears the team
                        // name, certification and modal slug in UiState and triggers reset.
                        return@flatMapLatest flowOf(value = null)
                    }

                    // flatMapLatest drops the previous combine when a new certification arrives,
                    // so account and team updates are always paired with the current
                    // certification.
                    return@flatMapLatest combine(
                        flowOf(value = certification),
                        accountRepository.slugFlow,
                        teamRepository.getTeam(teamSlug = teamSlug),
                        transform = { certification, accountSlug, team ->

                            if (null == accountSlug) {
                                // Without an account slug there is nothing to certify, so the
                                // aggregate is null, the same as having no certification.
                                return@combine null
                            }

                            return@combine AggregatedCertification(
                                certification = certification,
                                accountSlug = accountSlug,
                                team = team,
                            )
                        }
                    )
                }
                .collectLatest { aggregatedCertification ->

                    this@TeamCertificationViewModel.aggregatedCertification = aggregatedCertification

                    // Any status other than UNCERTIFIED, including a null aggregate, discards
                    // pending uploads, so uploaded tokens only survive while the team is still
                    // uncertified.
                    if (aggregatedCertification?.certification?.statusEnum != Certification.Status.UNCERTIFIED) {

                        reset()
                    }

                    // The config's modal slug string is matched against CertificationModalSlug
                    // entries; an unknown or absent string leaves modalSlug null.
                    uiStateFlowMutable.update {
                        uiState -> uiState.copy(
                        teamName = aggregatedCertification?.team?.name,
                        certification = aggregatedCertification?.certification,
                        modalSlug = aggregatedCertification?.certification?.config?.modalSlug?.let { slug ->
                            return@let CertificationModalSlug.entries.firstOrNull { modalSlug -> modalSlug.slug == slug }},
                        )
                    }
                } // collectLatest
        } // viewModelScope
    } // init

    /**
     * Cancels both upload jobs and forgets their tokens and UI fields; sendJob, loading and error
     * are left untouched.
     */
    fun reset() {
        documentUploadJob?.cancel()
        professionalDocumentUploadJob?.cancel()

        identityUpload = null
        professionalIdentityUpload = null

        uiStateFlowMutable.update { uiState ->
            return@update uiState.copy(
                identityUploadLoading = false,
                identityResult = null,
                identityFileName = null,
                proIdentityUploadLoading = false,
                proIdentityResult = null,
                proIdentityFileName = null,
            )
        }
    }

    /**
     * Only PositionedFileNotFoundException from building the request becomes an OutcomeError
     * wrapping UnknownError; any other exception is rethrown to the caller of the upload method.
     */
    private fun prepareUpload(documentUri: Uri): Outcome<UploadFileRequest> {
        return runCatching {

            return@runCatching cdnRepository.buildUploadRequest(uri = documentUri)
        }.fold(
            onSuccess = { uploadFileRequest ->

                return@fold Outcome.OutcomeSuccess(data = uploadFileRequest)
            },
            onFailure = { exception ->

                if (exception !is PositionedFileNotFoundException) {

                    throw exception
                }

                return@fold Outcome.OutcomeError(error = AppError.UnknownError(exception = exception))

            }, // onFailure
        ) // fold
    } // prepareUpload

    /**
     * With largestSize true, every document the certification does not yet hold a CDN URL for must
     * have been uploaded, or the call returns silently without setting an error. Example:
     * identityCdnUrl set, proIdentityCdnUrl null and a professional token present gives identity
     * null and proIdentity set to that token. With largestSize false, both tokens stay null and
     * eligible is false.
     */
    fun send(largestSize: Boolean) {
        val aggregatedCertification = this.aggregatedCertification ?: return

        // if a job is already running, stop and do nothing
        if (sendJob?.isActive == true || documentUploadJob?.isActive == true || professionalDocumentUploadJob?.isActive == true) {

            return
        } // if

        // The UiState flags are checked too, since a job handle can be inactive while its loading
        // flag is still set.
        val uiState = uiStateFlowMutable.value
        if (uiState.loading
            || uiState.identityUploadLoading
            || uiState.proIdentityUploadLoading
        ) {

            return
        } // if

        // check if documents selected
        val certification = aggregatedCertification.certification

        var proEphemeralToken: String? = null
        // A document already stored on the CDN needs no new token, so proIdentity stays null for
        // it.
        if (largestSize && null == certification.proIdentityCdnUrl) {
            if (null != professionalIdentityUpload?.ephemeralToken) {
                proEphemeralToken = professionalIdentityUpload?.ephemeralToken
            } else {

                return
            } // else
        } // if

        var ephemeralToken: String? = null
        if (largestSize && null == certification.identityCdnUrl) {
            if (null != identityUpload?.ephemeralToken) {
                ephemeralToken = identityUpload?.ephemeralToken
            } else {

                return
            } // else
        } // if

        // loading is raised before the job starts, so repeated calls stop at the flag check above.
        uiStateFlowMutable.update { uiState -> uiState.copy(loading = true, error = null) }

        val certificationRequest = CertificationRequest(
            eligible = largestSize,
            identity = ephemeralToken,
            proIdentity = proEphemeralToken,
        )

        // The request goes through JsonMapper.runInDispatcher with the balancer repository, using
        // teamSlug as the balancer team id, and the returned Outcome decides which UiState update
        // is applied.
        sendJob = viewModelScope.async {
            when (val sendOutcome = JsonMapper.runInDispatcher(
                balancerRepository,
            ) {
                sendCertification(
                    repository = balancerRepository,
                    balancerTeamId = teamSlug,
                    request = certificationRequest
                )
            }) {
                is Outcome.OutcomeError -> {
                    // On failure the uploaded tokens are kept, so a later send can reuse them.
                    uiStateFlowMutable.update { uiState -> uiState.copy(loading = false, error = sendOutcome.error.errorMessage()) }
                }
                is Outcome.OutcomeSuccess -> {

                    // On success the uploads are cleared so their tokens are not sent a second
                    // time.
                    reset()

                    uiStateFlowMutable.update { uiState -> uiState.copy(loading = false,) }
                }
            }
        } // sendJob
    } // send

    /**
     * Unlike the professional upload, this path needs only the certification in UiState and takes
     * its team from it.
     */
    fun uploadDocument(documentUri: Uri) {
        val certification = uiStateFlowMutable.value.certification ?: return

        // if a job is already running, stop and do nothing
        if (documentUploadJob?.isActive == true || uiStateFlowMutable.value.identityUploadLoading) {

            return
        } // if

        // A preparation failure is shown through identityResult and error; identityUploadLoading
        // is never raised on this path.
        when (val prepareUploadOutcome = prepareUpload(documentUri = documentUri)) {
            is Outcome.OutcomeError -> {

                uiStateFlowMutable.update { uiState -> uiState.copy(
                    identityResult = prepareUploadOutcome.toResource(),
                    error = prepareUploadOutcome.error.errorMessage(),
                )}

                return
            }
            is Outcome.OutcomeSuccess -> {

                // update the view model
                uiStateFlowMutable.update { uiState -> uiState.copy(identityUploadLoading = true) }

                // Each emission of the upload flow is stored in identityResult; collectLatest
                // drops the handling of an emission as soon as a newer one arrives.
                this.documentUploadJob = viewModelScope.async {
                    cdnRepository.uploadFile(team = certification.team, request = prepareUploadOutcome.data).collectLatest { uploadResult ->

                        uiStateFlowMutable.update { uiState -> uiState.copy(identityResult = uploadResult) }

                        if (uploadResult is Resource.ResourceError) {
                            // update the view model
                            uiStateFlowMutable.update { uiState -> uiState.copy(
                                identityUploadLoading = false,
                                identityFileName = null,
                                error = uploadResult.error.errorMessage(),
                            ) }

                            return@collectLatest
                        }

                        // Non-final emissions are only recorded, and identityUploadLoading stays
                        // true until a success or an error arrives.
                        if (uploadResult !is Resource.ResourceSuccess) {

                            return@collectLatest
                        } // if

                        // Stored before the UI update, so the token is already available to send
                        // when the file name appears.
                        identityUpload = uploadResult.data

                        // update the view model
                        uiStateFlowMutable.update { uiState -> uiState.copy(
                            identityUploadLoading = false,
                            identityFileName = prepareUploadOutcome.data.filename,
                        ) }
                    }
                } // documentUploadJob
            }
        } // when
    } // uploadDocument

    /**
     * Mirrors uploadDocument for the professional document, but needs aggregatedCertification and
     * writes the proIdentity fields and professionalIdentityUpload.
     */
    fun uploadProfessionalDocument(documentUri: Uri) {
        val aggregatedCertification = this.aggregatedCertification ?: return

        // if a job is already running, stop and do nothing
        if (professionalDocumentUploadJob?.isActive == true || uiStateFlowMutable.value.proIdentityUploadLoading) {

            return
        } // if

        when (val prepareUploadOutcome = prepareUpload(documentUri = documentUri)) {
            is Outcome.OutcomeError -> {

                uiStateFlowMutable.update { uiState -> uiState.copy(
                    proIdentityResult = prepareUploadOutcome.toResource(),
                    error = prepareUploadOutcome.error.errorMessage(),
                )}

                return
            }
            is Outcome.OutcomeSuccess -> {

                // update the view model
                uiStateFlowMutable.update { uiState -> uiState.copy(proIdentityUploadLoading = true) }

                this.professionalDocumentUploadJob = viewModelScope.async {
                    cdnRepository.uploadFile(
                        team = aggregatedCertification.certification.team,
                        request = prepareUploadOutcome.data
                    ).collectLatest { uploadResult ->

                        uiStateFlowMutable.update { uiState -> uiState.copy(proIdentityResult = uploadResult) }

                        // An error clears the loading flag and file name, so the user can pick
                        // another file.
                        if (uploadResult is Resource.ResourceError) {

                            uiStateFlowMutable.update { uiState -> uiState.copy(
                                proIdentityUploadLoading = false,
                                proIdentityFileName = null,
                                error = uploadResult.error.errorMessage(),
                            ) }

                            return@collectLatest
                        }

                        if (uploadResult !is Resource.ResourceSuccess) {

                            return@collectLatest
                        } // if

                        // This response's token is what send requires when largestSize is true and
                        // proIdentityCdnUrl is null.
                        professionalIdentityUpload = uploadResult.data

                        // update the view model
                        uiStateFlowMutable.update { uiState -> uiState.copy(
                            proIdentityUploadLoading = false,
                            proIdentityFileName = prepareUploadOutcome.data.filename,
                        ) }
                    }
                } // professionalDocumentUploadJob
            }
        } // when
    } // uploadProfessionalDocument
} // TeamCertificationViewModel
