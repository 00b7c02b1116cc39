package fr.syvator.app.ui.prescription.main

import app.ui.callbacks.PrescriptionBottomBarState
import app.ui.callbacks.PrescriptionScreenState
import fr.syvator.app.R
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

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
