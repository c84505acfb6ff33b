/*
 * A server answer carrying the country list; AppUtils.getCountry matches countryCode
 * case-insensitively and returns name.
 */
package ub;

import java.util.List;

public class CountryResponse extends DataResponse<List<CountryResponse.CountryItem>> {

    public static class CountryItem {
        private String name;
        private String countryCode;

        public String getName() {
            return name;
        }

        public String getCountryCode() {
            return countryCode;
        }
    }
}
