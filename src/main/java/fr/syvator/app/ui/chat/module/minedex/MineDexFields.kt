package fr.syvator.app.ui.chat.module.minedex

/** The tags of the add-patient form's fields. */
object MineDexFields {
    const val Doctor = "doctor"
    const val Protocol = "protocol"
    const val Threshold = "threshold"
}
