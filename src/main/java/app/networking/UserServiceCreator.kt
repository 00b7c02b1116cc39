package app.networking

import app.api.UserApi
import app.di.RetrofitProvider
import fr.syvator.app.domain.entities.search.request.UserHomeSortType
import okhttp3.HttpUrl

/**
 * Adds UserHomeSortType.Adapter to a copy of builder before creating this client.
 */
fun RetrofitProvider.userService(httpUrl: HttpUrl): UserApi {
    return createRetrofit(httpUrl, builder.build().newBuilder().add(UserHomeSortType.Adapter)).create(UserApi::class.java)
}
