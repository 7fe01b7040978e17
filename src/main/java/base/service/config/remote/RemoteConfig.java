package base.service.config.remote;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Remote feature flags: the values fetched by Firebase Remote Config, with the defaults that
 * RadioUtils.initRemoteConfig installs.
 */
public class RemoteConfig {

    private static final RemoteConfig INSTANCE = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    public long getLong(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }
}
