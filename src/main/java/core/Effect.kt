/*
 * Base for actions run on demand through perform, implemented by subclasses.
 */
package core

abstract class Effect() {
    abstract fun perform()
}
