/*
 * Event object carrying a Bundle of arguments in a public field.
 */
package app.args;

import android.os.Bundle;

import app.main.common.event.BaseEvent;

public class BundleHolder extends BaseEvent {
    public Bundle args;

    public BundleHolder(Bundle b) {
        this.args = b;
    }
}
