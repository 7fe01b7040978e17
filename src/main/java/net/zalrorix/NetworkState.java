/*
 * Network state carrying one int value, with shared noNetwork and wifi instances; the constructor
 * stores only its second argument, so both shared instances hold 0.
 */
package net.zalrorix;

/**
 * 表示当前的网络状态
 */
public final class NetworkState {

    public enum NetworkType {
        /**
         * 手机或PC 无网络
         */
        NO_NETWORK,
        /**
         * 手机或PC 使用 wifi
         */
        WIFI,
        /**
         * 移动 流量
         */
        MOBILE
    }

    public static final NetworkState noNetwork = new NetworkState(NetworkType.NO_NETWORK, 0);
    public static final NetworkState wifi = new NetworkState(NetworkType.WIFI, 0);

    public final int value;

    public NetworkState(NetworkType type, int mobile) {
        this.value = mobile;
    }
}
