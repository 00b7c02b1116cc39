package app.account.team

import app.datasource2.TeamSessionStore
import app.storage.Environment
import app.store.Store

/**
 * The team an environment stands for, as AccountTeamViewModel reads `env.teamSlug`: the
 * environment's public team.
 */
internal val Environment.teamSlug: String
    get() = publicTeamSlug

/**
 * The teams' sign-in results, as AccountTeamViewModel reads `sessionDataSource.teamSessions`: the
 * store of team auth outcomes, keyed by team slug.
 */
internal val TeamSessionStore.teamSessions
    get() = teamAuthStates

/** Every entry of the store as it changes, as AccountTeamViewModel reads `teamSessions.sessionFlow`. */
internal val <K : Any, V : Any> Store<K, V>.sessionFlow
    get() = readOnlyValuesFlow
