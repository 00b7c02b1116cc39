package filter

import kotlinx.collections.immutable.ImmutableList

/** The team profile's tab list as TeamSurfaceContent names it (TeamSettingsHome hands it an ImmutableList). */
typealias ConstantFilter<T> = ImmutableList<T>
