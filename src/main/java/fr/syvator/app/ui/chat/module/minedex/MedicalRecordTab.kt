package fr.syvator.app.ui.chat.module.minedex

/** The four sections of the add-entry form, in tab order. */
enum class MedicalRecordTab {
    FIRST,
    SECOND,
    THIRD,
    FOURTH,
}
