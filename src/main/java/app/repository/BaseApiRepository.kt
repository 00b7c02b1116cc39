package app.repository

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * What [safeApiCall] needs from a repository: the Moshi that decodes the server's error bodies.
 */
abstract class BaseApiRepository {
    open val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
}
