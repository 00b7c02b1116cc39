package app.repository

import kotlin.comparisons.compareValues
import fr.syvator.app.domain.entities.TrackConversation

/**
 * Compare two [TrackConversation] for sorting by their `lastRead`.
 *
 * @see [NodeTraversalUtils.compareNullable]
 */
class LastReadComparator : Comparator<TrackConversation> {
  /**
   * How a null lastRead orders against a set one is decided by compareNullable.
   */
  override fun compare(o1: TrackConversation, o2: TrackConversation): Int =
    compareValues(o1.lastRead, o2.lastRead)
}
