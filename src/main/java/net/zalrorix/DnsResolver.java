package net.zalrorix;

import java.io.IOException;

/**
 * The host to look up comes from lookupOptions.host. Lookup failures surface as IOException.
 */
public interface DnsResolver {
    /**
     * 使用 DNS 解析来查询主机名对应的 DNS 记录，并返回查询结果
     * @param lookupOptions : 查询选项
     * @param networkState : 当前网络状态
     * @return : DNS 记录的数组
     * @throws IOException : IOException 来处理查询过程中可能发生的异常
     */
    DnsRecord[] resolve(LookupOptions lookupOptions, NetworkState networkState) throws IOException;
}
