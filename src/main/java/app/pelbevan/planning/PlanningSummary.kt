/*
 * Carries date pairs for up to three rounds, with flags that skip the first two.
 */
package app.pelbevan.planning

data class PlanningSummary(
    val skipFirst: Boolean,
    val skipSecond: Boolean,
    val dates: ArrayList<Pair<String, String>>
)
