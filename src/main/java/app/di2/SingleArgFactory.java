/*
 * Assisted factory for RxSelDocsModelTabViewModel. create passes the caller's string, then the
 * search-list invalidation bus and team store, fetched from the app component on each call.
 */
package app.di2;

import app.prescription.documents.RxSelDocsModelTabViewModel;

public final class SingleArgFactory implements RxSelDocsModelTabViewModel.RxSelDocsModelTabViewModelFactory {

    public final ViewModelComponent factoryHolder;

    public SingleArgFactory(ViewModelComponent factoryHolder) {
        this.factoryHolder = factoryHolder;
    }

    @Override
    public RxSelDocsModelTabViewModel create(String value) {
        return new RxSelDocsModelTabViewModel(value, this.factoryHolder.appComponent.searchListInvalidationBus.get(), this.factoryHolder.appComponent.teamStoreProvider.get());
    }
}
