package com.pelvitix.radio.data;

/**
 * One entry of the common config query, JSON {"configValue"}; the value is JSON text that the
 * caller parses itself.
 */
public class CommonConfigResponse {
    public String configValue;

    public String getConfigValue() {
        return configValue;
    }
}
