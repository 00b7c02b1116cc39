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
        return new SearchListViewModel(value, teamKey, messageKey, identifier, this.factoryHolder.appComponent.chanRepository.get(), this.factoryHolder.appComponent.directoryEntityRepository.get(), this.factoryHolder.appComponent.exchangeRepository.get(), this.factoryHolder.appComponent.messageRepository.get(), this.factoryHolder.appComponent.mineDexRepository.get(), this.factoryHolder.appComponent.patientRepository.get(), this.factoryHolder.appComponent.patientSurveyRepository.get(), this.factoryHolder.appComponent.professionStore.get(), this.factoryHolder.appComponent.sessionRepository.get(), ViewModelFactoryModule.createSessionStore(this.factoryHolder.module), this.factoryHolder.appComponent.userRepository.get(), this.factoryHolder.appComponent.videoConferencingRepository.get(), this.factoryHolder.appComponent.medicalEncyclopediaRepository.get(), this.factoryHolder.appComponent.searchListInvalidationBus.get());
    }
}
