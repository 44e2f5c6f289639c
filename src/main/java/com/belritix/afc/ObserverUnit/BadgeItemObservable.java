/*
 * Wraps Observable so a single call both marks it changed and pushes the content to every
 * registered observer.
 */
package com.belritix.afc.ObserverUnit;

import java.util.Observable;

public class BadgeItemObservable extends Observable {
    public void postNewPublication(Object content) {
        setChanged();
        notifyObservers(content);
    }
}
