/*
 * Holds the host to look up; the only constructor fixes useCache and preferIpv6 to false and
 * timeout to 0.
 */
package net.zalrorix;

/**
 * 用于配置DNS查询选项
 * 指定要查询的主机名
 *
 */
public final class LookupOptions {
        
    public final String host;
    public final boolean useCache;
    public final boolean preferIpv6;
    public final int timeout;

    public LookupOptions(
            String host   
    ) {
        this.host = host;
        this.useCache = false;
        this.preferIpv6 = false;
        this.timeout = 0;
    }
}
