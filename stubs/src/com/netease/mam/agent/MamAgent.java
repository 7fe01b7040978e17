// Stand-in for the unserved NetEase APM agent (MamAgent): keeps its settings and records
// nothing outside the process.
package com.netease.mam.agent;

import android.content.Context;

public class MamAgent {

    private static volatile MamAgent started;

    private final String productKey;
    private String userId;
    private boolean debugMode;

    private MamAgent(String productKey) {
        this.productKey = productKey;
    }

    public static MamAgent setProductKey(String productKey) {
        return new MamAgent(productKey);
    }

    public MamAgent withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public MamAgent withDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public void start(Context context) {
        started = this;
    }
}
