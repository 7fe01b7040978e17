package com.pelvitix.radio.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.transsnet.more.radio.R;

/**
 * Bottom sheet of the avatar choices: view photo (shown unless the argument KEY_SHOW_VIEW_PHOTO is
 * false), take photo, choose from album. A tap closes the sheet and tells listener.
 */
public class ChangeAvatarDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public AvatarOptionListener listener;

    public interface AvatarOptionListener {
        void onViewPhoto();

        void onTakePhoto();

        void onChooseAlbum();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_avatar_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean showViewPhoto = getArguments() == null || getArguments().getBoolean("KEY_SHOW_VIEW_PHOTO", true);
        View viewPhoto = view.findViewById(R.id.tv_view_photo);
        viewPhoto.setVisibility(showViewPhoto ? View.VISIBLE : View.GONE);
        viewPhoto.setOnClickListener(this);
        view.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_choose_album).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
        // The listener is not kept over a recreation, so a restored sheet only closes.
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_view_photo) {
            listener.onViewPhoto();
        } else if (id == R.id.tv_take_photo) {
            listener.onTakePhoto();
        } else if (id == R.id.tv_choose_album) {
            listener.onChooseAlbum();
        }
    }
}
