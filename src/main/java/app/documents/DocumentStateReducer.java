package app.documents;

import fr.syvator.app.ui.media.documents.DocumentViewModel;

import functions.Function1;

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

	/**
	 * Copies the current selection state, taking progress from data. data must be a
	 * ResourceProgress or the cast throws.
	 */
	@Override
	public final Object invoke(Object param) {
		DocumentViewModel.SelectionState selection = (DocumentViewModel.SelectionState)param;

		return DocumentViewModel.SelectionState.copy(DocumentViewModel.currentSelection(selection),
				null,
				false,
				null,
				false,
				null,
				true,
				((Resource.ResourceProgress)data).progress,
				false,
				null,
				415);
	}
}
