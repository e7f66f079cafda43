// Stands in for io.realm.RealmResults (Realm Java 1.x): the live result of a RealmQuery. After
// each transaction the Realm stand-in marks it for re-evaluation (done at the next read) and
// calls its change listeners on the main looper.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Runs its query and optional sort lazily: the first read after construction or invalidate()
 * re-evaluates, later reads reuse that list, and listeners are called over a copy so one may
 * remove itself.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmQuery<E> query;
    private final Comparator<E> order;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> items;
    private boolean stale = true;

    RealmResults(Realm realm, RealmQuery<E> query, Comparator<E> order) {
        this.query = query;
        this.order = order;
        realm.addLiveResults(this);
    }

    void invalidate() {
        stale = true;
    }

    boolean hasListeners() {
        return !listeners.isEmpty();
    }

    private List<E> items() {
        if (stale) {
            items = query.evaluate();
            if (order != null) {
                Collections.sort(items, order);
            }
            stale = false;
        }
        return items;
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }

    @Override
    public E get(int location) {
        return items().get(location);
    }

    @Override
    public int size() {
        return items().size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
    }

    public void removeChangeListeners() {
        listeners.clear();
    }
}
