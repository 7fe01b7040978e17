/*
 * Base for data items that must define their own equals and default to an empty id.
 */
package com.pelvitix.radio.data;

import androidx.annotation.Nullable;

public abstract class BaseData implements Type {

    public String getId(){
        return "";
    };

    @Override
    public abstract boolean equals(@Nullable Object obj);
}
