package com.pelvitix.radio.country;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.pelvitix.radio.MainActivity;
import com.pelvitix.radio.databinding.DialogCountryLanguangeSelectBinding;
import com.pelvitix.radio.databinding.ItemCountryLanguangeBinding;
import com.transsnet.more.radio.R;

import app.city.CityManager;
import app.country.CountryItem;
import app.country.CountryManager;
import app.report.ReportItem;
import app.util.DialogHelper;
import download.util.RadioUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of the offered country and language pairs (CountryManager.getCountries). On the
 * first run (MainActivity) it cannot be cancelled and the main screen goes on with the location
 * step; from the settings a changed pair restarts the main screen, so every list loads for it.
 */
public class CountryLanguageSelectDialog extends AppCompatDialog {

    public final Activity activity;
    /**
     * Where the dialog was opened ("home", "setting"), sent as refer.
     */
    public final String refer;
    /**
     * Passed to CountryManager.changeCountry: register the push tokens at once.
     */
    public final boolean registerPush;
    public final List<ItemCountryLanguangeBinding> items = new ArrayList<>();
    public CountryItem selected;

    public CountryLanguageSelectDialog(Activity activity, String refer, boolean cancelable, boolean registerPush) {
        super(activity, R.style.DefaultDialog);
        this.activity = activity;
        this.refer = refer;
        this.registerPush = registerPush;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogCountryLanguangeSelectBinding binding = DialogCountryLanguangeSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DialogHelper.centerAtWidth(this, 0.85f);

        List<CountryItem> countries = CountryManager.getCountries();
        for (CountryItem country : countries) {
            ItemCountryLanguangeBinding item = ItemCountryLanguangeBinding.inflate(getLayoutInflater(), binding.llList, true);
            item.ivFlag.setImageResource(country.flagRes);
            item.tvCountryLang.setText(country.name);
            item.getRoot().setOnClickListener(v -> select(country, countries));
            items.add(item);
            if (country.selected) {
                selected = country;
            }
        }
        select(selected, countries);

        binding.confirmButton.setOnClickListener(v -> confirm());
    }

    public final void select(CountryItem country, List<CountryItem> countries) {
        selected = country;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).ivSelected.setVisibility(countries.get(i) == country ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public final void confirm() {
        if (selected == null) {
            return;
        }
        boolean changed = !selected.countryCode.equals(CountryManager.getCountry())
                || !selected.languageCode.equals(CountryManager.getLanguage2());
        CountryManager.changeCountry(selected.countryCode, selected.languageCode, registerPush);

        ReportItem.Builder builder = new ReportItem.Builder();
        builder.action = "select_country";
        builder.refer = refer;
        builder.actionParam = selected.countryCode + "-" + selected.languageCode;
        RadioUtils.reportNewsEvent(builder.build());
        dismiss();

        if (activity instanceof MainActivity) {
            CityManager.getInstance().reset();
            ((MainActivity) activity).checkLocationPermission();
        } else if (changed) {
            CityManager.getInstance().reset();
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }
}
