/*
 * Receives the tile-add outcome from the system and casts it to Integer; which does not change the
 * branch taken.
 */
package listeners;

import java.util.function.Consumer;

public final class TileAddConsumer implements Consumer {

    public final int which;

    public TileAddConsumer(int which) {
        this.which = which;
    }

    @Override
    public final void accept(Object o) {
        switch (which) {
            default:
                // An argument that is not an Integer throws ClassCastException here.
                Integer result = (Integer) o;
                break;
        }
    }
}
