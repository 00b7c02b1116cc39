package app.prescription.documents;

import fr.syvator.app.ui.prescription.selectdocuments.PrescriptionSelectDocumentsFragment;

/** Injects the dependencies of the select-documents fragment. */
public interface FragmentInjector {
    /**
     * Called once per fragment instance, from whichever attach callback runs first.
     */
    void inject(PrescriptionSelectDocumentsFragment fragment);
}
