/*
 * Models the page kinds the prescription screen can render: a summary, a web form with its URL,
 * user agent and headers, and a doctor page with organizations. Each page except the doctor page
 * carries its webview route data.
 */
package fr.syvator.app.ui.prescription.main

import fr.syvator.app.domain.entities.Organization

/**
 * Represents a page in the prescription.
 */
sealed class PrescriptionPage {
    data class SummaryPage(
        val data: kotlinx.collections.immutable.ImmutableMap<Int, String?>,
        val previewUrl: String?,
        val webviewRouteData: String
    ) : PrescriptionPage()

    data class FormWebViewPage(
        val url: String,
        val userAgent: String,
        val headers: kotlinx.collections.immutable.ImmutableMap<String, String>,
        val webviewRouteData: String
    ) : PrescriptionPage()

    data class NoDoctor(
        val hasDoctor: Boolean,
        val doctorName: String?,
        val organizations: kotlinx.collections.immutable.ImmutableList<Organization>
    ): PrescriptionPage()

}
