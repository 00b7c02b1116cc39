package app.documents;

import app.hilt.base.ModalActivity;

import fr.syvator.app.ui.media.documents.DocumentActivity;

public abstract class DocumentActivityBase extends ModalActivity {

	/** In case the override Document activity inject method is called twice. */
	public boolean isInjected = false;

	public DocumentActivityBase() {
		super();

		// Registered in the constructor so inject runs once a context is available; this instance
		// must be a DocumentActivity.
		addOnContextAvailableListener(new CloseAction(this, 0));
	}

	@Override
	public final void inject() {
		if(isInjected) {
			return;
		}

		isInjected = true;
		((DocumentInjector) generatedComponent()).onDocumentReady((DocumentActivity) this);
	}
}
