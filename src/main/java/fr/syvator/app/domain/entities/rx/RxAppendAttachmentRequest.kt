/*
 * Holds a document slug and an ephemeral token, both required non-null strings.
 */
package fr.syvator.app.domain.entities.rx

data class RxAppendAttachmentRequest(
    val documentSlug: String,
    val ephemeralToken: String,
)
