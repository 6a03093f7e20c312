/*
 * Final BaseWrapper subclass that only passes its builder to the superclass.
 */
package app.core;

public final class BridgeAdapter extends BaseWrapper {
    public BridgeAdapter(BuilderBase builder) {
        super(builder);
    }

}
