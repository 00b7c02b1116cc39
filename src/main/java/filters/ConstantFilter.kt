package filters

import kotlinx.collections.immutable.ImmutableList

/**
 * A list that never changes once built (emptyChatMessages passes persistentListOf()).
 */
typealias ConstantFilter<E> = ImmutableList<E>
