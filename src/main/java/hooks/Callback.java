package hooks;

/**
 * A callback whose every method is optional; implementations override only what they handle.
 */
public interface Callback {
}
