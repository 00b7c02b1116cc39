/*
 * Caches exchanges, exchange forms and exchange services per team, each keyed by team slug plus
 * item slug. As a SessionCache it drops one team's entries on evict and every entry on clear,
 * while a new session adds nothing here. A lookup by chan scans only the entries whose key belongs
 * to the requested team.
 */
package app.datasource2

import app.store.Store
import fr.syvator.app.domain.entities.Exchange
import fr.syvator.app.domain.entities.ExchangeImpl
import fr.syvator.app.domain.entities.ExchangeService
import fr.syvator.app.domain.entities.Session
import fr.syvator.app.domain.entities.exchange.ExchangeForm
import fr.syvator.app.store.TeamStoreKey
import app.store.removeTeam

class ExchangeStore : SessionCache {
    val exchanges: Store<TeamStoreKey, Exchange> = Store()
    val exchangeForms: Store<TeamStoreKey, ExchangeForm> = Store()
    val exchangeServices: Store<TeamStoreKey, ExchangeService> = Store()

    /** [exchangeServices] as the exchange creation screen reads it. */
    val servicesSource get() = exchangeServices

    override fun evict(teamSlug: String) {
        exchanges.removeTeam(teamSlug)
        exchangeForms.removeTeam(teamSlug)
        exchangeServices.removeTeam(teamSlug)
    }

    override fun putSession(teamSlug: String, session: Session) {
        // Nothing to cache from the session.
    }

    override fun clear() {
        exchanges.clearAll()
        exchangeForms.clearAll()
        exchangeServices.clearAll()
    }

    fun putExchange(teamSlug: String, exchange: ExchangeImpl) {
        exchanges[TeamStoreKey(teamSlug, exchange.slug)] = exchange
    }

    fun putService(teamSlug: String, service: ExchangeService) {
        val key = TeamStoreKey(teamSlug, service.slug)
        // An archived service is removed instead of stored, so the services cache holds only
        // services whose isArchived is false.
        if (service.isArchived) {
            exchangeServices.remove(key)
        } else {
            exchangeServices[key] = service
        }
    }

    /** The cached exchange whose main or sub chan is [chanSlug] in the team; null when none is. */
    fun getExchangeFromCache(teamSlug: String, chanSlug: String): Exchange? =
        findExchange(exchanges.readAll(), teamSlug, chanSlug)

    companion object {
        fun findExchange(
            exchanges: Map<TeamStoreKey, Exchange>,
            teamSlug: String,
            chan: String
        ): Exchange? {
            // Filters to the team first, then returns the first exchange whose chan or subChan
            // equals chan. With several matches, the result follows the map's iteration order.
            return exchanges.filterKeys { it.team == teamSlug }.values
                .find { it.chan == chan || it.subChan == chan }
        }
    }
}
