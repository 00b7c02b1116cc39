package views;

/**
 * What the hand-written view binding classes (app/ui/binding and others) implement. No caller
 * reaches a binding through this type, so it declares no member.
 */
public interface LayoutBinding {
}
