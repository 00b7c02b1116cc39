/*
 * Assisted factory for RxSelDocsDocumentTabViewModel. create passes the caller's two strings in
 * order, then the upload use case, team store and resource helper, each fetched from the app
 * component per call.
 */
package app.di2;

import app.prescription.documents.RxSelDocsDocumentTabViewModel;

public final class SessionFactory implements RxSelDocsDocumentTabViewModel.Factory {

    public final ViewModelComponent factoryHolder;

    public SessionFactory(ViewModelComponent factoryHolder) {
        this.factoryHolder = factoryHolder;
    }

    @Override
    public RxSelDocsDocumentTabViewModel create(String first, String second) {
        return new RxSelDocsDocumentTabViewModel(first, second, this.factoryHolder.appComponent.uploadFileUseCase.get(), this.factoryHolder.appComponent.teamStoreProvider.get(), this.factoryHolder.appComponent.resourceHelper.get());
    }
}
