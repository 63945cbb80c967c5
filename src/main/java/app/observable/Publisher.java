/*
 * Observable that marks itself changed before notifying, so each publish call reaches the
 * registered observers.
 */
package app.observable;

import java.util.Observable;

public class Publisher extends Observable {

    public void publish(Object data) {

        setChanged();
        notifyObservers(data);
    }
}
