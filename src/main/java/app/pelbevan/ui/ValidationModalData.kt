package app.pelbevan.ui

import fr.syvator.app.domain.entities.BaseAttachment

/**
 * The attachments that the validation screen shows in its modal: a PelbeVan attachment in the narrow slot, any other
 * attachment in the responsive slot. Each slot is empty until an attachment is set into it.
 */
data class ValidationModalData(
    val narrowAttachment: BaseAttachment? = null,
    val responsiveAttachment: BaseAttachment? = null,
)
