package app.minedex;

/**
 * The component returned by generatedComponent() in HiltBottomSheetBase is cast to this type. inject runs once per
 * instance.
 */
public interface MineDexInjector {
    void inject(MineDexPatientFragment2 fragment);
}
