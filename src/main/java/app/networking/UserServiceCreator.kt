package app.networking

import app.api.UserApi
import app.di.RetrofitProvider
import fr.syvator.app.domain.entities.search.request.UserHomeSortType
import okhttp3.HttpUrl

/**
 * Adds UserHomeSortType.Adapter to builder before creating this client.
 */
fun RetrofitProvider.userService(httpUrl: HttpUrl): UserApi {
    builder.add(UserHomeSortType.Adapter)
    return createRetrofit(httpUrl, builder).create(UserApi::class.java)
}
