package app.prescription.documents

import fr.syvator.app.domain.entities.cdn.UploadFileRequest

/**
 * The request the document tab builds for a picked file before uploading it
 * (RxSelDocsDocumentTabViewModel's upload branch): UploadFileUseCase.buildUploadRequest's answer.
 */
typealias AppendAttachmentRequest = UploadFileRequest
