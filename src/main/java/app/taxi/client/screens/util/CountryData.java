/*
 * Holds a fixed table of countries and their calling codes, and uses it to split or build
 * international phone numbers. CountryRegistry parses TABLE once, in its static initializer, into
 * an ordered list and a map keyed by calling code. parsePhone reads the map and returns a
 * CountryCode that pairs the country with the rest of the number, and formatPhone does the
 * reverse. getDefault looks up the device's country in the list.
 */
package app.taxi.client.screens.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CountryData {
    /**
     * Entries are separated by ';' and fields by ','. Each entry holds ISO code, calling code and
     * name in that order, so no field may contain either separator.
     */
    public static final String TABLE = "LK,94,Sri Lanka;IN,91,India;MV,960,Maldives;PK,92,Pakistan;BD,880,Bangladesh;"
            + "NP,977,Nepal;BT,975,Bhutan;AF,93,Afghanistan;US,1,United States;CA,1,Canada;GB,44,United Kingdom;"
            + "IE,353,Ireland;AU,61,Australia;NZ,64,New Zealand;SG,65,Singapore;MY,60,Malaysia;TH,66,Thailand;"
            + "ID,62,Indonesia;PH,63,Philippines;VN,84,Vietnam;MM,95,Myanmar;KH,855,Cambodia;HK,852,Hong Kong;"
            + "TW,886,Taiwan;KR,82,South Korea;JP,81,Japan;CN,86,China;AE,971,United Arab Emirates;QA,974,Qatar;"
            + "SA,966,Saudi Arabia;KW,965,Kuwait;OM,968,Oman;BH,973,Bahrain;JO,962,Jordan;LB,961,Lebanon;"
            + "IL,972,Israel;IR,98,Iran;IQ,964,Iraq;TR,90,Turkey;EG,20,Egypt;ZA,27,South Africa;KE,254,Kenya;"
            + "NG,234,Nigeria;DE,49,Germany;FR,33,France;IT,39,Italy;ES,34,Spain;PT,351,Portugal;NL,31,Netherlands;"
            + "BE,32,Belgium;CH,41,Switzerland;AT,43,Austria;SE,46,Sweden;NO,47,Norway;DK,45,Denmark;FI,358,Finland;"
            + "PL,48,Poland;CZ,420,Czech Republic;GR,30,Greece;RU,7,Russia;UA,380,Ukraine;BR,55,Brazil;MX,52,Mexico;"
            + "AR,54,Argentina";

    public static final class Country {
        public final String iso;
        public final String code;
        public final String name;

        public Country(String iso, String code, String name) {
            this.iso = iso;
            this.code = code;
            this.name = name;
        }

        /**
         * The code is stored without the plus sign; code 94 is shown as +94.
         */
        public String getDisplayCode() {
            return "+" + code;
        }

        public int getFlagRes() {
            return 0;
        }
    }

    public static final class CountryCode {
        public final Country country;
        public final String number;

        public CountryCode(Country country, String number) {
            this.country = country;
            this.number = number;
        }

        public String getNumber() {
            return number;
        }
    }

    public static final class CountryRegistry {
        public static final List<Country> countries;
        public static final Map<String, Country> countriesByCode;

        static {
            // The list keeps table order, so getDefault's fallback entry depends on which entry
            // comes first in TABLE.
            List<Country> list = new ArrayList<>();
            Map<String, Country> byCode = new HashMap<>();
            for (String entry : TABLE.split(";")) {
                String[] fields = entry.split(",");
                Country country = new Country(fields[0], fields[1], fields[2]);
                list.add(country);
                // US and CA both use code 1, and putIfAbsent keeps the first one, so the map sends
                // "1" to United States while the list still holds both.
                byCode.putIfAbsent(country.code, country);
            }
            countries = Collections.unmodifiableList(list);
            countriesByCode = Collections.unmodifiableMap(byCode);
        }

        /**
         * Returns null for null input, input without a leading plus, or digits that match no code.
         */
        public static CountryCode parsePhone(String phone) {
            if (phone == null) return null;
            // Spaces and hyphens are removed before the checks, so "+94 77-123" becomes
            // "+9477123".
            String stripped = phone.trim().replace(" ", "").replace("-", "");
            if (!stripped.startsWith("+")) return null;
            String digits = stripped.substring(1);
            // \d* also matches an empty string, so "+" alone passes here; the loop then starts at
            // length 0, never runs, and null is returned.
            if (!digits.matches("\\d*")) return null;
            // Tries the longest prefix first, up to three digits. For "9477123", "947" misses and
            // "94" hits, giving Sri Lanka with number "77123". For "1555", "155" and "15" miss and
            // "1" gives United States.
            for (int len = Math.min(3, digits.length()); len >= 1; len--) {
                Country country = countriesByCode.get(digits.substring(0, len));
                if (country != null) return new CountryCode(country, digits.substring(len));
            }
            return null;
        }

        public static String formatPhone(Country country, String number) {
            if (number == null || number.trim().isEmpty()) return "";
            // Example: country code 94 with "77 123-45" gives "+947712345". A blank number gives
            // "" without reading the country.
            return "+" + country.code + number.replace(" ", "").replace("-", "");
        }
    }

    /**
     * Tries the SIM country first, then the network country, then the first configured locale. If
     * none matches the table, it returns the table's first entry.
     */
    public static Country getDefault(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = tm == null ? null : tm.getSimCountryIso();
        if ((iso == null || iso.isEmpty()) && tm != null) iso = tm.getNetworkCountryIso();
        // The locale can yield an empty country, which matches no entry and leads to the fallback
        // below.
        if (iso == null || iso.isEmpty()) iso = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        for (Country country : CountryRegistry.countries) {
            // Telephony ISO values are lower case and the table's are upper case, so the value is
            // upper-cased with Locale.ROOT before comparing.
            if (country.iso.equals(iso.toUpperCase(Locale.ROOT))) return country;
        }
        return CountryRegistry.countries.get(0);
    }
}
