package app.networking

import app.api.PrescriptionApi
import app.di.RetrofitProvider
import app.prescription.documents.DocumentsSupplier
import okhttp3.HttpUrl

/**
 * The team's prescription API at [httpUrl]: DocumentsSupplier kind 2 (the Moshi of the
 * prescription entities' adapters, StatementTypeAdapter given the already built Moshi).
 */
fun RetrofitProvider.prescriptionDocumentService(httpUrl: HttpUrl): PrescriptionApi =
    DocumentsSupplier(2, this, httpUrl)() as PrescriptionApi
