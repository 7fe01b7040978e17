/*
 * Maps three-digit integer keys to lowercase two-letter country codes in one static table, filled
 * once when the class is initialized. Several keys share a country: 310 to 316 give "us", 404 and
 * 405 give "in", 234 and 235 give "gb", and 282 and 289 give "ge". The values use the same
 * lowercase form that CountryManager and CountryItem compare with case-sensitive equals. For
 * example, 621 gives "ng", 639 gives "ke" and 620 gives "gh", the three countries loadCountries
 * offers.
 */
package app.country;

import android.util.SparseArray;

public class MccCountryMap {
    /**
     * Public, static and not final, so any code can add entries or replace the whole table.
     * SparseArray does no locking of its own. Looking up a key with no entry returns null from
     * get, or the supplied fallback from get(key, fallback).
     */
    public static SparseArray<String> mccToCountry;

    static {
        // The table is built inside the static initializer, so it is complete before any other
        // code in this class runs.
        mccToCountry = new SparseArray<>();
        // SparseArray keeps its keys sorted and binary-searches them, so the unordered insertion
        // below has no effect on lookups. Each key appears once here, so no put overwrites an
        // earlier one.
        mccToCountry.put(338, "jm");
        mccToCountry.put(330, "pr");
        mccToCountry.put(334, "mx");
        mccToCountry.put(748, "uy");
        mccToCountry.put(530, "nz");
        mccToCountry.put(746, "sr");
        mccToCountry.put(609, "mr");
        mccToCountry.put(740, "ec");
        mccToCountry.put(539, "to");
        mccToCountry.put(608, "sn");
        mccToCountry.put(537, "pg");
        mccToCountry.put(607, "gm");
        mccToCountry.put(536, "nr");
        mccToCountry.put(606, "ly");
        mccToCountry.put(744, "py");
        mccToCountry.put(605, "tn");
        mccToCountry.put(604, "ma");
        mccToCountry.put(603, "dz");
        mccToCountry.put(602, "eg");
        mccToCountry.put(202, "gr");
        mccToCountry.put(204, "nl");
        mccToCountry.put(342, "bb");
        mccToCountry.put(344, "ag");
        mccToCountry.put(206, "be");
        mccToCountry.put(346, "ky");
        mccToCountry.put(208, "fr");
        mccToCountry.put(348, "vg");
        mccToCountry.put(540, "sb");
        mccToCountry.put(734, "ve");
        mccToCountry.put(542, "fj");
        mccToCountry.put(736, "bo");
        mccToCountry.put(541, "vu");
        mccToCountry.put(544, "as");
        // Both keys give "in", so looking up either returns the same country.
        mccToCountry.put(405, "in");
        mccToCountry.put(738, "gy");
        mccToCountry.put(404, "in");
        mccToCountry.put(546, "nc");
        mccToCountry.put(340, "mq");
        mccToCountry.put(545, "ki");
        mccToCountry.put(401, "kz");
        mccToCountry.put(548, "ck");
        mccToCountry.put(400, "az");
        mccToCountry.put(547, "pf");
        mccToCountry.put(549, "ws");
        mccToCountry.put(402, "bt");
        mccToCountry.put(730, "cl");
        mccToCountry.put(732, "co");
        mccToCountry.put(212, "mc");
        mccToCountry.put(216, "hu");
        mccToCountry.put(213, "ad");
        // Keys 310, 311, 312, 313 and 316 all give "us".
        mccToCountry.put(316, "us");
        mccToCountry.put(214, "es");
        mccToCountry.put(219, "hr");
        mccToCountry.put(312, "us");
        mccToCountry.put(218, "ba");
        mccToCountry.put(313, "us");
        mccToCountry.put(310, "us");
        mccToCountry.put(311, "us");
        mccToCountry.put(418, "iq");
        mccToCountry.put(417, "sy");
        mccToCountry.put(416, "jo");
        mccToCountry.put(415, "lb");
        mccToCountry.put(510, "id");
        mccToCountry.put(623, "cf");
        mccToCountry.put(622, "td");
        // Yields "ng", one of the three countries CountryManager.loadCountries offers.
        mccToCountry.put(621, "ng");
        mccToCountry.put(724, "br");
        mccToCountry.put(419, "kw");
        // Yields "gh", another country with a dial code in CountryManager.getDialCode.
        mccToCountry.put(620, "gh");
        mccToCountry.put(410, "pk");
        mccToCountry.put(722, "ar");
        mccToCountry.put(627, "gq");
        mccToCountry.put(626, "st");
        mccToCountry.put(625, "cv");
        mccToCountry.put(624, "cm");
        mccToCountry.put(414, "mm");
        mccToCountry.put(413, "lk");
        mccToCountry.put(515, "ph");
        mccToCountry.put(629, "cg");
        mccToCountry.put(412, "af");
        mccToCountry.put(514, "tl");
        mccToCountry.put(628, "ga");
        mccToCountry.put(220, "rs");
        mccToCountry.put(222, "it");
        mccToCountry.put(226, "ro");
        mccToCountry.put(228, "ch");
        mccToCountry.put(427, "qa");
        mccToCountry.put(716, "pe");
        mccToCountry.put(426, "bh");
        mccToCountry.put(429, "np");
        mccToCountry.put(428, "mn");
        mccToCountry.put(610, "ml");
        mccToCountry.put(712, "cr");
        mccToCountry.put(612, "ci");
        mccToCountry.put(520, "th");
        mccToCountry.put(714, "pa");
        mccToCountry.put(611, "gn");
        mccToCountry.put(614, "ne");
        mccToCountry.put(613, "bf");
        mccToCountry.put(616, "bj");
        mccToCountry.put(421, "ye");
        mccToCountry.put(420, "sa");
        mccToCountry.put(710, "ni");
        mccToCountry.put(615, "tg");
        mccToCountry.put(618, "lr");
        mccToCountry.put(525, "sg");
        mccToCountry.put(422, "om");
        mccToCountry.put(617, "mu");
        mccToCountry.put(425, "ps");
        mccToCountry.put(528, "bn");
        mccToCountry.put(619, "sl");
        mccToCountry.put(424, "ae");
        mccToCountry.put(436, "tj");
        mccToCountry.put(434, "uz");
        mccToCountry.put(432, "ir");
        mccToCountry.put(704, "gt");
        mccToCountry.put(702, "bz");
        mccToCountry.put(708, "hn");
        mccToCountry.put(437, "kg");
        mccToCountry.put(706, "sv");
        mccToCountry.put(438, "tm");
        mccToCountry.put(302, "ca");
        mccToCountry.put(308, "pm");
        mccToCountry.put(440, "jp");
        mccToCountry.put(450, "kr");
        mccToCountry.put(454, "hk");
        mccToCountry.put(452, "vn");
        mccToCountry.put(457, "la");
        mccToCountry.put(455, "mo");
        mccToCountry.put(456, "kh");
        mccToCountry.put(555, "nu");
        mccToCountry.put(552, "pw");
        mccToCountry.put(553, "tv");
        mccToCountry.put(550, "fm");
        mccToCountry.put(551, "mh");
        mccToCountry.put(460, "cn");
        mccToCountry.put(466, "tw");
        mccToCountry.put(467, "kp");
        mccToCountry.put(280, "cy");
        mccToCountry.put(284, "bg");
        mccToCountry.put(283, "am");
        // Keys 282 and 289 both give "ge".
        mccToCountry.put(282, "ge");
        mccToCountry.put(288, "fo");
        mccToCountry.put(289, "ge");
        mccToCountry.put(286, "tr");
        mccToCountry.put(270, "lu");
        mccToCountry.put(272, "ie");
        mccToCountry.put(274, "is");
        mccToCountry.put(276, "al");
        mccToCountry.put(278, "mt");
        mccToCountry.put(470, "bd");
        mccToCountry.put(472, "mv");
        mccToCountry.put(294, "mk");
        mccToCountry.put(293, "si");
        mccToCountry.put(295, "li");
        mccToCountry.put(290, "gl");
        mccToCountry.put(292, "sm");
        mccToCountry.put(297, "me");
        mccToCountry.put(646, "mg");
        mccToCountry.put(240, "se");
        mccToCountry.put(647, "re");
        mccToCountry.put(648, "zw");
        mccToCountry.put(649, "na");
        // 642 gives "bi"; since several keys can share a country, reversing this map to go from
        // country to key is ambiguous.
        mccToCountry.put(642, "bi");
        mccToCountry.put(643, "mz");
        mccToCountry.put(645, "zm");
        mccToCountry.put(640, "tz");
        mccToCountry.put(641, "ug");
        mccToCountry.put(244, "fi");
        mccToCountry.put(242, "no");
        mccToCountry.put(248, "ee");
        mccToCountry.put(247, "lv");
        mccToCountry.put(246, "lt");
        mccToCountry.put(505, "au");
        // Yields "ke", which CountryItem pairs with both "en" and "sw".
        mccToCountry.put(639, "ke");
        mccToCountry.put(637, "so");
        mccToCountry.put(638, "dj");
        mccToCountry.put(635, "rw");
        mccToCountry.put(230, "cz");
        mccToCountry.put(636, "et");
        mccToCountry.put(633, "sc");
        mccToCountry.put(370, "do");
        mccToCountry.put(634, "sd");
        mccToCountry.put(631, "ao");
        mccToCountry.put(372, "ht");
        mccToCountry.put(632, "gw");
        mccToCountry.put(502, "my");
        mccToCountry.put(630, "cd");
        mccToCountry.put(374, "tt");
        // 376 gives "tc".
        mccToCountry.put(376, "tc");
        mccToCountry.put(232, "at");
        mccToCountry.put(231, "sk");
        // Keys 234 and 235 both give "gb".
        mccToCountry.put(234, "gb");
        mccToCountry.put(235, "gb");
        mccToCountry.put(238, "dk");
        mccToCountry.put(262, "de");
        mccToCountry.put(260, "pl");
        mccToCountry.put(362, "an");
        mccToCountry.put(360, "vc");
        mccToCountry.put(366, "dm");
        mccToCountry.put(365, "ai");
        mccToCountry.put(364, "bs");
        mccToCountry.put(363, "aw");
        mccToCountry.put(368, "cu");
        mccToCountry.put(268, "pt");
        mccToCountry.put(266, "gi");
        mccToCountry.put(659, "ss");
        mccToCountry.put(250, "ru");
        mccToCountry.put(657, "er");
        mccToCountry.put(750, "fk");
        mccToCountry.put(651, "ls");
        mccToCountry.put(652, "bw");
        mccToCountry.put(650, "mw");
        // Yields "za", whose "en" pairing has its own id in CountryItem.
        mccToCountry.put(655, "za");
        mccToCountry.put(350, "bm");
        mccToCountry.put(653, "sz");
        mccToCountry.put(654, "km");
        mccToCountry.put(352, "gd");
        mccToCountry.put(354, "ms");
        mccToCountry.put(356, "kn");
        mccToCountry.put(358, "lc");
        mccToCountry.put(257, "by");
        mccToCountry.put(259, "md");
        mccToCountry.put(255, "ua");
    }
}
