/*
 * Process-wide publish/subscribe for events that carry two strings. Listeners register into one
 * static list, and dispatch calls each of them in registration order. dispatchIfEnabled does the
 * same, but only while BaseActivity.isForeground is true.
 */
package com.dorsaro.getx.forall.app.instatrack.event;

import com.dorsaro.getx.forall.app.instatrack.Activity.BaseActivity;

import java.util.ArrayList;

public class EventDispatcher {
    private static ArrayList<EventListener> listeners = new ArrayList<>();

    public static void addListener(EventListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // contains compares with equals, so registering the same listener twice still gives one
        // call per dispatch.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(EventListener listener) {
        if (listener != null && listeners != null && !listeners.isEmpty()) {
            listeners.remove(listener);
        }
    }

    public static void dispatch(String masterCoins, String message) {
        if (listeners != null && !listeners.isEmpty()) {
            // Listeners must not add or remove listeners inside onEvent: changing the ArrayList
            // during this for-each loop throws ConcurrentModificationException.
            for (EventListener listener : listeners) {
                listener.onEvent(masterCoins, message);
            }
        }
    }

    public static void dispatchIfEnabled(String masterCoins, String message) {
        if (BaseActivity.isForeground) {
            dispatch(masterCoins, message);
        }
    }

    public interface EventListener {
        void onEvent(String masterCoins, String message);
    }
}
