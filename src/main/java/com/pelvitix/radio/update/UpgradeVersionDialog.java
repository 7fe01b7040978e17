package com.pelvitix.radio.update;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

import com.pelvitix.radio.databinding.DialogUpdateVersionBinding;
import com.pelvitix.radio.databinding.LayoutItemUpgradeVersionBinding;
import com.transsnet.more.radio.R;

import java.util.List;

import app.util.DialogHelper;

/**
 * Optional-update dialog: one line per entry of the version description, "not now" and "update
 * now". Back or an outside tap counts as not now.
 */
public class UpgradeVersionDialog extends AppCompatDialog {

    public interface UpdateActionListener {
        void onCancel();

        void onUpdate();
    }

    public final List<String> descriptions;
    public UpdateActionListener actionListener;

    public UpgradeVersionDialog(Activity activity, List<String> descriptions) {
        super(activity, R.style.DefaultDialog);
        this.descriptions = descriptions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogUpdateVersionBinding binding = DialogUpdateVersionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DialogHelper.centerAtWidth(this, 0.85f);

        for (String line : descriptions) {
            LayoutItemUpgradeVersionBinding item = LayoutItemUpgradeVersionBinding.inflate(getLayoutInflater(), binding.llList, true);
            item.tvUpdateTips.setText(line);
        }

        setOnCancelListener(dialog -> {
            if (actionListener != null) {
                actionListener.onCancel();
            }
        });
        binding.btnLeft.setOnClickListener(v -> cancel());
        binding.btnRight.setOnClickListener(v -> {
            dismiss();
            if (actionListener != null) {
                actionListener.onUpdate();
            }
        });
    }
}
