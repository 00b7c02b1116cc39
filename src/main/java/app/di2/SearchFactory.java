package app.di2;

import app.ui.search.SearchListViewModel;
import fr.syvator.app.domain.entities.search.SearchListIdentifier;
import fr.syvator.app.store.MessageStoreKey;
import fr.syvator.app.store.TeamStoreKey;

public final class SearchFactory implements SearchListViewModel.Factory {

    public final ViewModelFactoryModule.ViewModelProvider factoryHolder;

    public SearchFactory(ViewModelFactoryModule.ViewModelProvider factoryHolder) {
        this.factoryHolder = factoryHolder;
    }

    /**
     * The four caller values come first, in this order. The session store argument is built by
     * calling ViewModelFactoryModule.createSessionStore on the module each time, not taken from a
     * provider. Every other dependency is fetched from the app component per call.
     */
    @Override
    public SearchListViewModel create(String value, TeamStoreKey teamKey, MessageStoreKey messageKey, SearchListIdentifier identifier) {
        return new SearchListViewModel(value, teamKey, messageKey, identifier, this.factoryHolder.appComponent.sharedFilesDataSource.get(), this.factoryHolder.appComponent.sessionStore.get(), this.factoryHolder.appComponent.teamApiHolder.get(), this.factoryHolder.appComponent.chanRepository.get(), this.factoryHolder.appComponent.teamAuthProvider.get(), this.factoryHolder.appComponent.messageDataSourceProvider.get(), this.factoryHolder.appComponent.reporterApiProvider.get(), this.factoryHolder.appComponent.teamDataSource.get(), this.factoryHolder.appComponent.teamRepository.get(), ViewModelFactoryModule.createSessionStore(this.factoryHolder.module), this.factoryHolder.appComponent.userStatusStore.get(), this.factoryHolder.appComponent.patientStore.get(), this.factoryHolder.appComponent.videoConferencingDataSource.get(), this.factoryHolder.appComponent.searchListInvalidationBus.get());
    }
}
