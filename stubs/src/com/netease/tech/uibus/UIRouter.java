// Stand-in for the unserved NetEase UI bus library: a router that opens the URIs it accepts.
package com.netease.tech.uibus;

import android.net.Uri;
import android.os.Bundle;

public interface UIRouter {

    boolean openUri(String uri, Bundle bundle);

    boolean openUri(Uri uri, Bundle bundle);

    boolean verifyUri(Uri uri);
}
