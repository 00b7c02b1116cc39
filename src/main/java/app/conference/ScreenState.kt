/*
 * Holds the ordered tabs that the video-conference screen shows. The no-argument constructor
 * starts with only the list tab.
 */
package app.conference

import java.util.EnumSet
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

data class ScreenState(
    val tabs: ImmutableList<VideoConferenceTab>
) {
    constructor() : this(tabs = EnumSet.of(VideoConferenceTab.VcList).toImmutableList()) // default: only List

    /**
     * Printed output shows only the tabs.
     */
    override fun toString(): String = "State(tabs=$tabs)"
}
