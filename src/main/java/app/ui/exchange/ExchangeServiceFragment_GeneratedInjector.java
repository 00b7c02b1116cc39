package app.ui.exchange;

/**
 * The fragment component's entry point that ExchangeServiceFragment's Hilt base casts its component to. The
 * fragment takes nothing from the component, so it declares no inject method.
 */
public interface ExchangeServiceFragment_GeneratedInjector {
}
