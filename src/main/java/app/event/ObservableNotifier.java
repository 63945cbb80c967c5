/*
 * Marks itself changed before notifying, so every notifyChanged call reaches observers.
 */
package app.event;

import java.util.Observable;

public class ObservableNotifier extends Observable {

    public void notifyChanged(Object data) {
        setChanged();
        notifyObservers(data);
    }
}
