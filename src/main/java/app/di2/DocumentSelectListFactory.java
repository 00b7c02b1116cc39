package app.di2;

import fr.syvator.app.ui.prescription.selectdocuments.TemplateTabViewModel;

public final class DocumentSelectListFactory implements TemplateTabViewModel.TemplateTabViewModelFactory {

    public final ViewModelFactoryModule.ViewModelProvider factoryHolder;

    public DocumentSelectListFactory(ViewModelFactoryModule.ViewModelProvider factoryHolder) {
        this.factoryHolder = factoryHolder;
    }

    /**
     * Both strings pass through in order. The five dependencies are fetched from the app component
     * on every create3 call, so nothing is shared between created view models here.
     */
    @Override
    public TemplateTabViewModel create3(String first, String second) {
        return new TemplateTabViewModel(first, second, this.factoryHolder.appComponent.prescriptionRepository.get(), this.factoryHolder.appComponent.rxDoctorProvider.get(), this.factoryHolder.appComponent.resourceHelper.get(), this.factoryHolder.appComponent.sharedPreferencesHelper.get(), this.factoryHolder.appComponent.userRepository.get());
    }
}
