/*
 * Holds the subscription page: once its view exists, it places a SubscribeMainFragment into the
 * fragment_content container through the child fragment manager.
 */
package com.pelvitix.radio.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.pelvitix.common.base.BaseFragment;
import com.pelvitix.radio.user.subscribe.SubscribeMainFragment;
import com.transsnet.more.radio.R;

public class MySubscriptionFragment extends BaseFragment {

    public NotLoginFragment notLoginFragment;
    public SubscribeMainFragment subscribeFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_subcription, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the first view creation on this instance adds the child, so a recreated view does
        // not replace it again. commitAllowingStateLoss lets the commit go through even after
        // state has been saved, at the cost of losing it on restore.
        if (subscribeFragment == null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            subscribeFragment = new SubscribeMainFragment();
            fragmentTransaction.replace(R.id.fragment_content, subscribeFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }

        notLoginFragment = null;

    }

}
