/*
 * Turns a message store key into a team/type/slug path string or a team key.
 */
package app.store

import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey

fun MessageStoreKey.toStoreKeyString(): String = "${team}/${type.value}/${slug}"

fun MessageStoreKey.toTeamStoreKey(): TeamStoreKey = TeamStoreKey(team, slug)
