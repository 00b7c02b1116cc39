package app.ui.sharedfiles

/** Tabs of a shared-file space's detail screen, in ordinal order (TabContent, TabIconContent). */
enum class DetailTabType {
    INFORMATION,
    FILES,
    INVITATIONS,
    HISTORY,
}
