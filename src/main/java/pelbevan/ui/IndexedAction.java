/*
 * Returns Unit when the stored index is 0; any other index, such as 1 or -1, returns element
 * descriptor 2 of JsonElementSerializer's descriptor.
 */
package pelbevan.ui;

public final class IndexedAction implements kotlin.jvm.functions.Function0<Object> {
    public final int index;

    public IndexedAction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return kotlin.Unit.INSTANCE;
            default:
                return kotlinx.serialization.json.JsonElementSerializer.INSTANCE.getDescriptor().getElementDescriptor(2);
        }
    }
}
