package app.di2;

import app.prescription.documents.RxSelModelTabViewModel;

public final class SingleArgFactory implements RxSelModelTabViewModel.Factory {

    public final ViewModelFactoryModule.ViewModelProvider factoryHolder;

    public SingleArgFactory(ViewModelFactoryModule.ViewModelProvider factoryHolder) {
        this.factoryHolder = factoryHolder;
    }

    /**
     * Each call builds a new view model. The invalidation bus and API client are fetched again
     * from the app component.
     */
    @Override
    public RxSelModelTabViewModel create(String value) {
        return new RxSelModelTabViewModel(value, this.factoryHolder.appComponent.searchListInvalidationBus.get(), this.factoryHolder.appComponent.sessionApiClient.get());
    }
}
