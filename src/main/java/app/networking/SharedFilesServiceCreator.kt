package app.networking

import app.api.SharedFilesApi
import app.di.RetrofitProvider
import fr.syvator.app.domain.entities.search.request.SharedFilesSortType
import okhttp3.HttpUrl

/**
 * The sort type adapter goes on a builder taken from the built Moshi, so builder stays unchanged.
 */
fun RetrofitProvider.sharedFilesService(httpUrl: HttpUrl): SharedFilesApi =
    createRetrofit(httpUrl, builder.build().newBuilder().add(SharedFilesSortType.Adapter))
        .create(SharedFilesApi::class.java)
