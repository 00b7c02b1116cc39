package app.invitations;

/**
 * Marker interface with no methods; BasePrilaTorFragment casts its component to it, so that
 * component must implement it.
 */
public interface PrilaTorInjector {
}
