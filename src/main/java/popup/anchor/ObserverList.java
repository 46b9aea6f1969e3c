package popup.anchor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The listeners of a popup, told in the order they were added.
 */
class ObserverList<E> implements Iterable<E> {
    private final List<E> observers = new ArrayList<>();

    void addObserver(E observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(observers).iterator();
    }
}
