/*
 * Keeps a reference to the chip id property, usable as a getter.
 */
package fr.syvator.app.ui.prescription.selectdocuments

private object ChipIdProperty {

    val ID = RxSelectDocumentsState.Chip::id

}
