/*
 * Groups the three PDF-related callbacks. openPdf takes a Boolean flag.
 */
package app.ui.callbacks

class PdfActions(
    @JvmField val openPdf: (forMedecin: Boolean) -> Unit,
    @JvmField val share: () -> Unit,
    @JvmField val navigateToDoctor: () -> Unit,
)
