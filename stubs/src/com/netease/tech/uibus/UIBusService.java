// Stand-in for the unserved NetEase UI bus library: the bus, a router that hands each URI to
// the routers registered on it.
package com.netease.tech.uibus;

public interface UIBusService extends UIRouter {

    /** Higher priorities are asked first. */
    void register(UIRouter router, int priority);

    /** Loads the bus's online URI table from the given URL. */
    void refreshOnlineConfig(String url);
}
