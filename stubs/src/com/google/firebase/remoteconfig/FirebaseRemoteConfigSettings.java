// Stand-in for Firebase Remote Config (the served firebase-config clashes with the rest of the
// Firebase set): the config settings.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings(Builder builder) {
    }

    public static class Builder {

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
