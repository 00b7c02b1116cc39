package app.exchange

import io.github.brarotro.kotoseform.Form

data class ArchiveState(
    val loading: Boolean = false,
    val loadingError: String? = null,
    val isArchived: Boolean = false,
    val isArchiving: Boolean = false,
    val isArchiveLoading: Boolean = false,
    val detailsForm: Form = Form(),
    val archiveForm: Form = Form(),
    /** The details screen shows the archive form instead of the details (ArchiveAction.SetArchiveMode toggles it). */
    val isArchiveMode: Boolean = false,
    /** A submitted archive form is being closed while its request starts. */
    val transitioning: Boolean = false,
) {
    /**
     * Labels the output "State" instead of the class name and lists the fields in declaration
     * order.
     */
    override fun toString(): String =
        "State(loading=$loading, loadingError=$loadingError, isArchived=$isArchived, isArchiving=$isArchiving" +
            ", isArchiveLoading=$isArchiveLoading, detailsForm=$detailsForm, archiveForm=$archiveForm)"
}
