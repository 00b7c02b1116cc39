package app.documents;

import fr.syvator.app.ui.media.documents.DocumentActivity;

import result.ResultCallback;

public final class DocumentActivityCallback implements ResultCallback {

	public final DocumentActivity activity;

	public DocumentActivityCallback(DocumentActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Expects a Boolean result; true starts downloadAttachment and false does nothing. Any other
	 * type throws ClassCastException.
	 */
	@Override
	public final void onResult(Object obj) {
		boolean shouldAutoDownload = ((Boolean)obj).booleanValue();

		int initialFlags = DocumentActivity.INITIAL_FLAGS;
		if(shouldAutoDownload) {
			activity.downloadAttachment();
		}
	}
}
