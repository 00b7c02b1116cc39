/*
 * Same shape as SingleArgFactory but for RxSelDocsPackTabViewModel: the caller's string, then the
 * invalidation bus and team store, read from the app component per call.
 */
package app.di2;

import app.prescription.documents.RxSelDocsPackTabViewModel;

public final class SingleArgFactoryB implements RxSelDocsPackTabViewModel.Factory {

    public final ViewModelComponent factoryHolder;

    public SingleArgFactoryB(ViewModelComponent factoryHolder) {
        this.factoryHolder = factoryHolder;
    }

    @Override
    public RxSelDocsPackTabViewModel create(String value) {
        return new RxSelDocsPackTabViewModel(value, this.factoryHolder.appComponent.searchListInvalidationBus.get(), this.factoryHolder.appComponent.teamStoreProvider.get());
    }
}
