/*
 * Process-wide relay for unread-badge events: one eager instance owns one observable. Register,
 * unregister and post all go through it, so observers added anywhere see posts made anywhere.
 */
package com.belritix.afc.ObserverUnit;

import java.util.Observer;

/**
 * 未读消息角标的全局事件：推送到达时 post，MainFragment 注册后收到 update
 */
public class EventBadgeItem {

    /**
     * Created at class load, so getInstance never returns null.
     */
    private static final EventBadgeItem instance = new EventBadgeItem();

    private final BadgeItemObservable observable = new BadgeItemObservable();

    public static EventBadgeItem getInstance() {
        return instance;
    }

    public void register(Observer observer) {
        observable.addObserver(observer);
    }

    /**
     * Observers should be removed when their owner goes away, or the shared observable keeps
     * holding them.
     */
    public void unregister(Observer observer) {
        observable.deleteObserver(observer);
    }

    public void post(Object content) {
        observable.postNewPublication(content);
    }
}
