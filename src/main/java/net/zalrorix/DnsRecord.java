/*
 * Immutable DNS record holding host, record type, TTL and timestamp, with value equality and
 * hashing over all four fields; the TTL is clamped in the constructor.
 */
package net.zalrorix;

/**
 * DNS 记录
 */
public final class DnsRecord {
    public final String host;
    public final int type;
    public final int ttl;
    public final long timestamp;

    public DnsRecord(String host, int type, int ttl, long timestamp, DnsProvider provider) {
        this.host = host;
        this.type = type;
        // TTL 最小为 600
        if (ttl < 600) {
            // Example: a ttl of 300 is stored as 600, while 900 stays 900; equals and hashCode
            // both see the clamped value.
            ttl = 600;
        }
        this.ttl = ttl;
        this.timestamp = timestamp;
    }

    public boolean isSpecialType() {
        return type == 5;
    }

    @Override
    public boolean equals(Object what) {
        if (this == what) {
            return true;
        }

        if (what == null || !(what instanceof DnsRecord)) {
            return false;
        }

        DnsRecord otherRecord = (DnsRecord) what;
        return host.equals(otherRecord.host)
                && type == otherRecord.type
                && ttl == otherRecord.ttl
                && timestamp == otherRecord.timestamp;
    }

    @Override
    public int hashCode() {
        int result = host.hashCode();
        result = 31 * result + type;
        result = 31 * result + ttl;
        // Folds the 64-bit timestamp into an int by XOR-ing its high and low halves, in the same
        // way Long.hashCode does.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }

    /**
     * DNS 提供者的类型
     *
     */
    public enum DnsProvider {
        Unknown,
        DnspodFree,
        DnspodEnterprise,
        System
    }
}
