package com.torsano.onebuilding.common.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Unread-count badges: a change is announced by a local broadcast whose action is the text of a
 * string resource (bc_home, bc_red_door, ...); a MsgCountReceiver registered for those actions
 * works out the count and hands it to the observers (badges, texts) registered under that key.
 */
public class MessageObserver {

    public static void sendBroadcasts(Context context, int... actionResIds) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        for (int resId : actionResIds) {
            // Each resource id becomes its string, and that string is the action; receivers must
            // register with the same ids through registerActions.
            manager.sendBroadcast(new Intent(context.getString(resId)));
        }
    }

    public static void registerActions(Context context, MsgCountReceiver receiver, int... actionResIds) {
        IntentFilter filter = new IntentFilter();
        for (int resId : actionResIds) {
            filter.addAction(context.getString(resId));
        }
        // One receiver is registered for all the given actions; unregister then removes it from
        // every one of them at once.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void unregister(Context context, MsgCountReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Keys are the string resource ids of the actions; getCount gives the count of a key, 0 unless
     * a subclass knows it.
     */
    public abstract static class MsgCountReceiver extends BroadcastReceiver {

        /**
         * Observers are grouped by the string resource id of their action; a key's list is created
         * on its first addObserver.
         */
        private final Map<Integer, List<WeakObserver>> observers = new HashMap<>();

        /**
         * Subclasses override this for the keys they count; the base gives 0 for every key.
         */
        public int getCount(Context context, int resId) {
            return 0;
        }

        public void addObserver(int key, WeakObserver observer) {
            List<WeakObserver> list = observers.get(key);
            if (list == null) {
                list = new ArrayList<>();
                observers.put(key, list);
            }
            // Adding the same observer twice makes it notified twice.
            list.add(observer);
        }

        /**
         * Observers whose view is gone are dropped.
         */
        public void dispatchCount(Context context, int key, int count) {
            List<WeakObserver> list = observers.get(key);
            if (list == null) {
                return;
            }
            // The iterator is used for removal, because removing from the list inside a for-each
            // loop would throw ConcurrentModificationException.
            Iterator<WeakObserver> it = list.iterator();
            while (it.hasNext()) {
                if (!it.next().notifyCount(context, count)) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Holds its target weakly, so that a registered badge does not keep its view alive.
     */
    public abstract static class WeakObserver<T> {

        private final WeakReference<T> targetRef;

        public WeakObserver(T target) {
            targetRef = new WeakReference<>(target);
        }

        /**
         * Returns false once the target has been collected, which tells the receiver to drop this
         * observer.
         */
        boolean notifyCount(Context context, int count) {
            T target = targetRef.get();
            if (target == null) {
                return false;
            }
            onCountChanged(context, count, target);
            return true;
        }

        /**
         * By default this only forwards to onMessage, so a subclass may override either one.
         */
        protected void onCountChanged(Context context, int count, T target) {
            onMessage(context, count, target);
        }

        protected void onMessage(Context context, int count, T target) {
        }
    }
}
