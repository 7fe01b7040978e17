/*
 * Holds one selectable country-and-language entry: flag resources, display name, codes, a derived
 * dial id and a selection flag. The constructor derives dialId from the language first and then
 * the country code, falling back to "2". It also sets selected by comparing against the saved
 * country and the current language from CountryManager. Only selected can change later, when
 * CountryManager.saveSelection rewrites it for every item. equals and hashCode cover all fields
 * including selected, so an item's equality and hash shift when its selection changes.
 */
package app.country;

import androidx.annotation.DrawableRes;

import java.util.Objects;

public class CountryItem {
    @DrawableRes
    public final int flagRes;
    @DrawableRes
    public final int flagResAlt;
    public final String name;
    public final String countryCode;
    public final String languageCode;
    public final String dialId;
    /**
     * Rewritten by CountryManager.saveSelection. Because it takes part in equals and hashCode, an
     * item should not sit in a hash-based collection while this flag changes.
     */
    public boolean selected;

    /**
     * countryCode must be non-null, because the selection check calls countryCode.equals
     * unconditionally. A switch on a null string would also throw for the four listed languages.
     * prefs_country is the saved country value, or "none" when nothing is saved.
     */
    public CountryItem(@DrawableRes int flagRes, @DrawableRes int flagResAlt, String name, String countryCode, String languageCode,
                       String prefs_country) {
        this.flagRes = flagRes;
        this.flagResAlt = flagResAlt;
        this.name = name;
        this.countryCode = countryCode;
        this.languageCode = languageCode;

        // Kept when the language is not one of the four checked, or when the pair is not listed.
        // For example, ("fr", "ng") and ("de", "ke") both end with "2", and ("en", "ng") sets "2"
        // explicitly.
        String dId = "2";
        // The id depends on the pair, not on the country alone. For example, "ke" gives "1" under
        // "en" and "4" under "sw", and "ma" gives "25" under "ar" and "26" under "fr".
        if ("en".equals(languageCode)) {
            switch (countryCode) {
                case "ke":
                    dId = "1";
                    break;
                case "ng":
                    dId = "2";
                    break;
                case "za":
                    dId = "5";
                    break;
                case "tz":
                    dId = "7";
                    break;
                case "gh":
                    dId = "8";
                    break;
                case "ug":
                    dId = "9";
                    break;
                case "et":
                    dId = "10";
                    break;
                case "zm":
                    dId = "11";
                    break;
                case "zw":
                    dId = "12";
                    break;
                case "lr":
                    dId = "13";
                    break;
                case "ss":
                    dId = "14";
                    break;
                case "mw":
                    dId = "15";
                    break;
                case "sl":
                    dId = "16";
                    break;
                case "gm":
                    dId = "17";
                    break;
            }
        } else if ("ar".equals(languageCode)) {
            switch (countryCode) {
                case "eg":
                    dId = "3";
                    break;
                case "sa":
                    dId = "18";
                    break;
                case "dz":
                    dId = "21";
                    break;
                case "ma":
                    dId = "25";
                    break;
                case "ly":
                    dId = "32";
                    break;
                case "tn":
                    dId = "33";
                    break;
                case "ae":
                    dId = "37";
                    break;
                case "sd":
                    dId = "44";
                    break;
                case "so":
                    dId = "45";
                    break;
                case "mr":
                    dId = "46";
                    break;
                case "dj":
                    dId = "47";
                    break;
            }
        } else if ("sw".equals(languageCode)) {
            switch (countryCode) {
                case "ke":
                    dId = "4";
                    break;
                case "tz":
                    dId = "22";
                    break;
                case "cd":
                    dId = "28";
                    break;
                case "ug":
                    dId = "29";
                    break;
                case "rw":
                    dId = "39";
                    break;
            }
        } else if ("fr".equals(languageCode)) {
            switch (countryCode) {
                case "ci":
                    dId = "19";
                    break;
                case "cm":
                    dId = "20";
                    break;
                case "sn":
                    dId = "23";
                    break;
                case "gn":
                    dId = "24";
                    break;
                case "ma":
                    dId = "26";
                    break;
                case "cd":
                    dId = "27";
                    break;
                case "bf":
                    dId = "30";
                    break;
                case "bj":
                    dId = "31";
                    break;
                case "tn":
                    dId = "34";
                    break;
                case "ml":
                    dId = "35";
                    break;
                case "ne":
                    dId = "36";
                    break;
                case "rw":
                    dId = "38";
                    break;
                case "bi":
                    dId = "40";
                    break;
                case "mg":
                    dId = "41";
                    break;
                case "td":
                    dId = "42";
                    break;
                case "tg":
                    dId = "43";
                    break;
                case "ga":
                    dId = "48";
                    break;
            }
        }
        this.dialId = dId;
        // Selected only when the country matches the saved one and the language matches
        // getLanguage2(). That is the selected item's language, else the saved "language" value,
        // else "en". For example, saved "gh" with no language saved marks the ("gh", "en") item.
        // getLanguage2 does not call getCountries, so building items inside loadCountries does not
        // start another load.
        selected = countryCode.equals(prefs_country) && languageCode.equals(CountryManager.getLanguage2());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so an instance of a subclass never equals a
        // CountryItem.
        if (o != null && CountryItem.class == o.getClass()) {
            CountryItem that = (CountryItem) o;
            // All seven fields are compared, and Objects.equals treats two null strings as equal.
            return this.flagRes == that.flagRes && this.flagResAlt == that.flagResAlt && this.selected == that.selected &&
                    Objects.equals(this.name, that.name) &&
                    Objects.equals(this.countryCode, that.countryCode) &&
                    Objects.equals(this.languageCode, that.languageCode) &&
                    Objects.equals(this.dialId, that.dialId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal items always produce equal
        // hashes.
        return Objects.hash(this.flagRes, this.flagResAlt, this.name, this.countryCode, this.languageCode, this.dialId, this.selected);
    }
}
