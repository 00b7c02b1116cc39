package app.networking

import app.api.PrescriptionApi
import app.di.RetrofitProvider
import fr.syvator.app.domain.entities.filter.PrescriptionHomeFilters
import fr.syvator.app.domain.entities.form.FieldType
import fr.syvator.app.domain.entities.form.StatementType
import fr.syvator.app.domain.entities.form.StatementTypeAdapter
import fr.syvator.app.domain.entities.search.PrescriptionHomeSortType
import fr.syvator.app.domain.entities.search.PrescriptionModelSortType
import okhttp3.HttpUrl

/**
 * StatementTypeAdapter gets the already built Moshi, so it cannot see the adapters registered on
 * the derived builder.
 */
fun RetrofitProvider.prescriptionDocumentService(httpUrl: HttpUrl): PrescriptionApi {
    val moshi = builder.build()
    val moshiBuilder = moshi.newBuilder()
        .add(FieldType.Adapter)
        .add(PrescriptionHomeSortType.Adapter)
        .add(PrescriptionModelSortType.Adapter)
        .add(PrescriptionHomeFilters.DoctorSign::class.java, PrescriptionHomeFilters.DoctorSign.Adapter)
        .add(PrescriptionHomeFilters.LastDownload::class.java, PrescriptionHomeFilters.LastDownload.Adapter)
        .add(StatementType::class.java, StatementTypeAdapter(moshi))
    return createRetrofit(httpUrl, moshiBuilder).create(PrescriptionApi::class.java)
}
