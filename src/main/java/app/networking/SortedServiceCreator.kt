package app.networking

import app.di.RetrofitProvider
import fr.syvator.app.domain.entities.search.request.MineDexHomeSortType
import api.MineDexApi
import okhttp3.HttpUrl

/**
 * Adds MineDexHomeSortType.Adapter to a copy of builder before creating this client.
 */
fun RetrofitProvider.mineDexService(httpUrl: HttpUrl): MineDexApi {
    return createRetrofit(
        httpUrl,
        builder.build().newBuilder().add(MineDexHomeSortType.Adapter)
    ).create(MineDexApi::class.java)
}
