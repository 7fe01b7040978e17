// Stand-in for the unserved LoadSir library: the success state, which shows the wrapped content.
package com.kingja.loadsir.callback;

public class SuccessCallback extends Callback {

    @Override
    protected int onCreateView() {
        return 0;
    }
}
