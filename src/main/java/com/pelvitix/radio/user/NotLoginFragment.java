package com.pelvitix.radio.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvitix.common.base.BaseFragment;
import com.pelvitix.radio.databinding.FragmentNotLoginBinding;

/**
 * Placeholder page shown in place of the subscriptions while nobody is signed in.
 */
public class NotLoginFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentNotLoginBinding.inflate(inflater, container, false).getRoot();
    }
}
