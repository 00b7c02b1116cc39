package app.conference

import app.storage.Environment
import okhttp3.HttpUrl

/** A join code as [PlateFormatter] writes it: two letters, three digits, two letters, with dashes. */
val joinCodeRegex = Regex("[A-Z]{2}-[0-9]{3}-[A-Z]{2}")

/** [current] as typed after [previous], formatted by [PlateFormatter]. */
fun formatJoinCode(previous: String, current: String): String = PlateFormatter.format(previous, current)

/** The conference page for a join code: https://host/vc/code on the environment's host. */
fun joinLink(environment: Environment, code: String): String =
    HttpUrl.Builder()
        .scheme("https")
        .host(environment.urlProduction())
        .addPathSegment("vc")
        .addPathSegment(code)
        .build()
        .toString()
