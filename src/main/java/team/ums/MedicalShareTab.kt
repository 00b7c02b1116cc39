package team.ums

/** The medical-share settings pages: the shares the user gives (to) and receives (from). */
enum class MedicalShareTab {
    UMS_TO,
    UMS_FROM,
}
