// Stand-in for the unserved LoadSir library: changes a state's view for one registration.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {

    void order(Context context, View view);
}
