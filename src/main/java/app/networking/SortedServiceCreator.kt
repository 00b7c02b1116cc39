package app.networking

import app.di.RetrofitProvider
import fr.syvator.app.domain.entities.search.request.MineDexHomeSortType
import api.MineDexApi
import okhttp3.HttpUrl

/**
 * Adds MineDexHomeSortType.Adapter to builder before creating this client.
 */
fun RetrofitProvider.mineDexService(httpUrl: HttpUrl): MineDexApi {
    return createRetrofit(
        httpUrl,
        builder.add(MineDexHomeSortType.Adapter)
    ).create(MineDexApi::class.java)
}
