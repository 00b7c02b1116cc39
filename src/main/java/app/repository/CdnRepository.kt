package app.repository

/** The CDN's uploads and downloads are one class: the upload use case (its API, client, file cache and resources). */
typealias CdnRepository = UploadFileUseCase
