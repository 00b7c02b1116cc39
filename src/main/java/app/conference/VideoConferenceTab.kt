package app.conference

import fr.syvator.app.R

/** The video-conference home's tabs, in the order the pager shows them. */
enum class VideoConferenceTab(val labelRes: Int) {
    VcList(R.string.video_conferencing_tab_list),
    RECURRENCES(R.string.video_conferencing_tab_recurrences),
}
