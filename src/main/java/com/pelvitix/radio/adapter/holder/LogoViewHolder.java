/*
 * Holds a static logo row: no views are looked up and binding changes nothing, so the item view
 * shows its layout as inflated.
 */
package com.pelvitix.radio.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.pelvitix.radio.data.LogoData;

public class LogoViewHolder extends BaseViewHolder<LogoData> {

    public LogoViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void initViews(@NonNull View itemView) {

    }

    @Override
    public void bindContent(int position, LogoData data) {
        bindLogo();
    }

    public void bindLogo() {

    }
}
