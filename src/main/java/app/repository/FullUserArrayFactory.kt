/*
 * Makes an all-null array with one slot per flow, to hold each flow's latest user while they are
 * combined.
 */
package app.repository

import fr.syvator.app.domain.entities.FullUser
import kotlinx.coroutines.flow.Flow

class FullUserArrayFactory(val flows: Array<Flow<FullUser>>) : (() -> Array<FullUser?>) {
  override fun invoke(): Array<FullUser?> {
    return arrayOfNulls(flows.size)
  }
}
