/*
 * Assisted factory for SelectDocumentsViewModel. create passes the caller's two strings in order,
 * then the team store, fetched from the holder's app component on each call.
 */
package app.di2;

import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsViewModel;

public final class DocumentSelectFactory implements SelectDocumentsViewModel.Factory {

    public final ViewModelComponent factoryHolder;

    public DocumentSelectFactory(ViewModelComponent factoryHolder) {
        this.factoryHolder = factoryHolder;
    }

    @Override
    public SelectDocumentsViewModel create(String first, String second) {
        return new SelectDocumentsViewModel(first, second, this.factoryHolder.appComponent.teamStoreProvider.get());
    }
}
