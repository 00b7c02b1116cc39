package app.minedex

/**
 * The bottom tabs of the pain-care patient screen: the reported data and the patient's record.
 */
enum class MineDexTab {
    DATA,
    PATIENT,
}
