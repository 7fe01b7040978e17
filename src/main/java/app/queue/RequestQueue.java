/*
 * Binds each queue to the process-wide Manager singleton, creating it with Utils.obtain() the
 * first time under the Manager.class lock, and starts the queue with an empty synchronized list of
 * listeners.
 */
package app.queue;

import sdk.push.core.manager.Manager;
import sdk.push.core.manager.Utils;
import sdk.push.imageload.Listener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class RequestQueue {

    public Manager manager;
    public List<Listener> listeners;

    public RequestQueue() {
        Manager instance;
        synchronized (Manager.class) {
            // Lazily create the shared manager
            if (Manager.instance == null) {
                // The outer block already holds the Manager.class monitor, so this nested lock
                // re-enters it, and the instance plus its utils are set up before any other thread
                // locking Manager.class can see them.
                synchronized (Manager.class) {
                    if (Manager.instance == null) {
                        Manager.instance = new Manager();
                        Manager.instance.utils = Utils.obtain();
                    }
                }
            }
            instance = Manager.instance;
        }
        manager = instance;
        this.listeners = Collections.synchronizedList(new LinkedList<>());
    }

}
