/*
 * Answers OperatorInfo queries by reading the current selection from CountryManager. getOperatorId
 * can resolve and persist a selection as a side effect of getDialCodeId.
 */
package app.country;

import app.info.OperatorInfo;

public class CountryInfoProvider implements OperatorInfo {
    @Override
    public String getOperatorId() {
        return CountryManager.getDialCodeId();
    }

    @Override
    public String getLocaleTag() {
        // "en", and any language other than the four tested, yields "11". For example, "sw" yields
        // "13".
        String dId = "11";
        if ("en".equals(CountryManager.getLanguage2())) {

        } else if ("ar".equals(CountryManager.getLanguage2())) {
            dId = "12";
        } else if ("sw".equals(CountryManager.getLanguage2())) {
            dId = "13";
        } else if ("fr".equals(CountryManager.getLanguage2())) {
            dId = "14";
        }
        return dId;
    }

    @Override
    public String getLanguage() {
        return CountryManager.getLanguage2();
    }

    @Override
    public String getCountry() {
        return CountryManager.getCountry();
    }
}
