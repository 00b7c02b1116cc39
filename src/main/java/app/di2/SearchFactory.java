/*
 * Assisted factory for SearchListViewModel, backed by a ViewModelComponent. create passes the
 * caller's value, team key, message key and list identifier, then a fixed list of repositories,
 * stores and a bus read from the holder's app component. Nothing is cached here, so each call
 * yields a new view model.
 */
package app.di2;

import app.ui.search.SearchListViewModel;
import fr.syvator.app.domain.entities.search.SearchListIdentifier;
import fr.syvator.app.store.MessageStoreKey;
import fr.syvator.app.store.TeamStoreKey;

public final class SearchFactory implements SearchListViewModel.Factory {

    public final ViewModelComponent factoryHolder;

    public SearchFactory(ViewModelComponent factoryHolder) {
        this.factoryHolder = factoryHolder;
    }

    /**
     * The four caller values come first, in this order. The shared-files data argument is the
     * app's one ApiStoreRepository. Every other dependency is fetched from the app component per call.
     */
    @Override
    public SearchListViewModel create(String value, TeamStoreKey teamKey, MessageStoreKey messageKey, SearchListIdentifier identifier) {
        // professionStore and professionStoreProvider are two separate bindings, and both are
        // passed. searchListInvalidationBus goes last; it is the same binding that
        // SingleArgFactory and SingleArgFactoryB hand to their view models.
        return new SearchListViewModel(value, teamKey, messageKey, identifier, this.factoryHolder.appComponent.chanRepository.get(), this.factoryHolder.appComponent.directoryEntityRepository.get(), this.factoryHolder.appComponent.exchangeRepository.get(), this.factoryHolder.appComponent.messageRepository.get(), this.factoryHolder.appComponent.mineDexRepository.get(), this.factoryHolder.appComponent.patientRepository.get(), this.factoryHolder.appComponent.patientSurveyRepository.get(), this.factoryHolder.appComponent.professionStore.get(), this.factoryHolder.appComponent.sessionRepository.get(), this.factoryHolder.appComponent.apiStoreRepository.get(), this.factoryHolder.appComponent.userRepository.get(), this.factoryHolder.appComponent.videoConferenceRepository.get(), this.factoryHolder.appComponent.professionStoreProvider.get(), this.factoryHolder.appComponent.searchListInvalidationBus.get());
    }
}
