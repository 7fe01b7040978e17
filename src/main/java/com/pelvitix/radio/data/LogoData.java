/*
 * BaseData subtype whose getType returns a fixed code and whose instances all compare equal.
 */
package com.pelvitix.radio.data;

import androidx.annotation.Nullable;

public class LogoData extends BaseData {

    @Override
    public int getType() {
        return 10004;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Any two LogoData instances are equal; an exact class check excludes subclasses.
        if (obj != null) {
            Class<?> otherClass = obj.getClass();
            if (LogoData.class == otherClass) {
                return true;
            }
        }
        return false;
    }
}
