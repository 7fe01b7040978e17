/*
 * Describes the current operator and its region through id, locale tag, language and country
 * strings.
 */
package app.info;

public interface OperatorInfo {
    String getOperatorId();

    String getLocaleTag();

    /**
     * 当前地区对应的语言
     */
    String getLanguage();

    String getCountry();
}
