package app.di2;

import fr.syvator.app.ui.prescription.selectdocuments.TemplateTabViewModel;

public final class DocumentSelectListFactory implements TemplateTabViewModel.TemplateTabViewModelFactory {

    public final ViewModelComponent factoryHolder;

    public DocumentSelectListFactory(ViewModelComponent factoryHolder) {
        this.factoryHolder = factoryHolder;
    }

    /**
     * Both strings pass through in order. The five dependencies are fetched from the app component
     * on every create call, so nothing is shared between created view models here.
     */
    @Override
    public TemplateTabViewModel create(String first, String second) {
        return new TemplateTabViewModel(first, second, this.factoryHolder.appComponent.teamStoreProvider.get(), this.factoryHolder.appComponent.rxDoctorProvider.get(), this.factoryHolder.appComponent.resourceHelper.get(), this.factoryHolder.appComponent.sharedPreferencesHelper.get(), this.factoryHolder.appComponent.userRepository.get());
    }
}
