/*
 * Copies the content at one Uri to a target Uri through a UriSource.
 */
package fr.syvator.app.ui.media.documents

import android.net.Uri

suspend fun saveFileToDevice(
    viewModel: DocumentViewModel,
    uri: Uri,
    targetUri: Uri
) = viewModel.saveFile(DocumentViewModel.UriSource(uri), targetUri)
