/*
 * Reducer that maps a SelectionState to an updated copy. The third flag is set to true and the
 * fifth value becomes the progress of the captured Resource. Every other field is carried over
 * unchanged.
 */
package app.documents;

import fr.syvator.app.ui.media.documents.DocumentViewModel;

import kotlin.jvm.functions.Function1;

import results.Resource;

public final class DocumentStateReducer implements Function1 {

	public final DocumentViewModel documentsState;

	public final Resource data;

	public DocumentStateReducer(DocumentViewModel documentsState,
						 Resource data) {
		super();
		this.documentsState = documentsState;
		this.data = data;
	}

	@Override
	public final Object invoke(Object param) {
		DocumentViewModel.SelectionState selection = (DocumentViewModel.SelectionState)param;

		// The captured data must be a Resource.ResourceProgress, or the cast throws
		// ClassCastException before any copy is made.
		return selection.copy(selection.getUri(), selection.isLoading(), true, selection.isUploading(),
				((Resource.ResourceProgress)data).getProgress(), selection.getUploadProgress(),
				selection.getUseFallbackPreview());
	}
}
