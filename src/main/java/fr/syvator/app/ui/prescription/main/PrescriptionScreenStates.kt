package fr.syvator.app.ui.prescription.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cookie.CookieSharedPreferencesHelper
import app.storage.Environment
import app.ui.callbacks.PrescriptionBottomBarState
import app.ui.callbacks.PrescriptionScreenState
import app.ui.screens.EnvironmentViewModel
import network.environmentHeaders
import fr.syvator.app.R
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

/**
 * The screen state of this view model's state, kept current while composed: the form page at the
 * syvator.prescriptionFormUrl setting of [environment], with the device's user agent, the
 * environment's headers and [cookies]' cookie for that page (the prescription screen's and the
 * partner patients' page's).
 */
@Composable
fun PrescriptionViewModel.rememberScreenState(
    environment: EnvironmentViewModel,
    cookies: CookieSharedPreferencesHelper,
): MutableState<PrescriptionScreenState> {
    val state by this.state.collectAsStateWithLifecycle()
    val env by environment.state.collectAsStateWithLifecycle()
    val formUrl = remember(env.pdlb) { Environment.prescriptionFormUrl(env.pdlb) }
    val headers = environmentHeaders(env.environment) + ("Cookie" to cookies.buildCookieHeader(formUrl))
    val screen = state.screenState(team, prescriptionSlug, formUrl, env.environment.sanitizedUserAgent, headers)
    return remember { mutableStateOf(screen) }.also { it.value = screen }
}

/**
 * What the prescription screen shows of [PrescriptionViewModel.State] for document [slug] (nothing
 * until it loads): a document with no doctor
 * asks for one, and one whose doctor the user asked for (NavigateToDoctor) names that doctor and
 * offers to take it over (NoDoctor); a signed or generated document shows its summary; a new document, or a
 * draft, the web form at [formUrl] with the document's route ("team/slug", "team/new" before the
 * form names the one it wrote), loaded with [userAgent] and [headers]. The bottom bar edits a
 * draft (sign for its doctor, else generate, once the form is valid) and renews or shares the rest.
 */
fun PrescriptionViewModel.State.screenState(
    team: String,
    slug: String?,
    formUrl: String,
    userAgent: String,
    headers: Map<String, String>,
): PrescriptionScreenState {
    val document = aggregated?.document
    val route = "$team/${document?.slug ?: "new"}/"
    val draft = document == null || (document.doctorSign == null && document.cdnUrl == null)
    val page = when {
        slug != null && aggregated == null -> null
        document != null && (document.doctor == null || doctorAsked) -> PrescriptionPage.NoDoctor(
            hasDoctor = document.doctor != null,
            doctorName = aggregated.doctorName,
            organizations = aggregated.currentUser.organizations.orEmpty().toImmutableList(),
        )
        !draft -> PrescriptionPage.SummaryPage(
            data = persistentMapOf(R.string.prescription_summary_doctor_name_label to aggregated!!.doctorName),
            previewUrl = document!!.cdnUrl,
            webviewRouteData = route,
        )
        else -> PrescriptionPage.FormWebViewPage("$formUrl$route", userAgent, headers.toImmutableMap(), route)
    }
    val canSign = document != null && draft && document.doctor == aggregated.currentUser.slug
    val series = document?.series.orEmpty()
    return PrescriptionScreenState(
        loadingShimmer = isLoading,
        docTemplate = aggregated,
        prescriptionPage = page,
        formUrl = formUrl,
        bottomBarState = PrescriptionBottomBarState(
            enabled = draft,
            hasRightDoctorOrAssistant = aggregated?.canBeDoctor == true,
            canEditSeries = document != null,
            canSign = canSign,
            canGenerate = document != null && draft && !canSign,
            canSignEnabled = isFormValid && !isLoading,
            canRenew = document?.canRenew == true,
            canRenewAllRelatedDocuments = series.size > 1,
            seriesCount = series.size,
            indexInSeries = series.indexOf(document?.slug),
            isDraft = document?.let { draft },
        ),
    )
}
