package dg

import fr.syvator.app.domain.entities.Team
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * A team's server addresses, derived from its host and slug: the REST API under the team's path,
 * and its event socket beside it (as the balancer's socket is wss://host/events/).
 */
object DecoderLimits {

    fun api(team: Team): String = "https://${team.host}/${team.slug}/api/"

    fun apiHttpUrl(team: Team): HttpUrl = api(team).toHttpUrl()

    fun ws(team: Team): String = "wss://${team.host}/${team.slug}/events/"
}
