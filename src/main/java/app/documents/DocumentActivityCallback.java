/*
 * Activity-result callback that calls DocumentActivity.downloadAttachment() only when the result
 * is true. A false result does nothing.
 */
package app.documents;

import fr.syvator.app.ui.media.documents.DocumentActivity;

import androidx.activity.result.ActivityResultCallback;

public final class DocumentActivityCallback implements ActivityResultCallback<Boolean> {

	public final DocumentActivity activity;

	public DocumentActivityCallback(DocumentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onActivityResult(Boolean obj) {
		// Unboxing a null result would throw NullPointerException.
		boolean shouldAutoDownload = ((Boolean)obj).booleanValue();

		if(shouldAutoDownload) {
			activity.downloadAttachment();
		}
	}
}
