/*
 * Builds one shared HttpException that carries a 500 response with a small JSON error body.
 */
@file:JvmName("PdlbApiErrorKt")

package fr.syvator.app.domain.entities

import network.jsonMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

// Canned HTTP 500 error used for debugging.
val DebugHttpException = run {
    val body = """{"error":"DebugHttpException"}""".toResponseBody(jsonMediaType)

    // Response.error marks the response as unsuccessful, and the exception wraps it.
    Response.error<Any>(500, body).let { HttpException(it) }
}
