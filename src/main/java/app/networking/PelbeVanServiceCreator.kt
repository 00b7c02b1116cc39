package app.networking

import api.PelbeVanApi
import app.di.RetrofitProvider
import fr.syvator.app.domain.entities.form.FieldType
import fr.syvator.app.domain.entities.form.StatementType
import fr.syvator.app.domain.entities.form.StatementTypeAdapter
import fr.syvator.app.domain.entities.pelbevan.PelbeVanActionTypeAdapter
import okhttp3.HttpUrl

/**
 * StatementTypeAdapter gets the already built Moshi, so it sees only the base builder's
 * adapters, not the two added here.
 */
fun RetrofitProvider.pelbeVanService(httpUrl: HttpUrl): PelbeVanApi {
    val moshi = builder.build()
    val moshiBuilder = moshi.newBuilder()
        .add(PelbeVanActionTypeAdapter)
        .add(FieldType.Adapter)
        .add(StatementType::class.java, StatementTypeAdapter(moshi))
    return createRetrofit(httpUrl, moshiBuilder).create(PelbeVanApi::class.java)
}
