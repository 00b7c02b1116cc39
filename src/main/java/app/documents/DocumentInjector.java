/*
 * Interface that DocumentActivityBase.inject casts generatedComponent() to, and which then
 * receives the activity.
 */
package app.documents;

import fr.syvator.app.ui.media.documents.DocumentActivity;

public interface DocumentInjector {
	void onDocumentReady(DocumentActivity documentActivity);
}
