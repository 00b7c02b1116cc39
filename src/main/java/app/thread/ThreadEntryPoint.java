package app.thread;

/**
 * An entry point that the app component implements (through BaseInjector). No caller reaches the
 * component through it, so it declares no member.
 */
public interface ThreadEntryPoint {
}
