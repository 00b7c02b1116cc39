package app.ui.account

/** Tabs of the account home screen. */
enum class AccountTab {
    TEAMS,
    PROFESSIONAL_INFORMATION,
    INFORMATION,
    INTERFACE,
    DEVICES,
}
