package app.contact

/** Tabs of the contacts screen, in display order (ContactTabLabel reads the ordinal). */
enum class ContactTab {
    ALL,
    REGISTERED,
    NOT_REGISTERED,
    IGNORED,
}
