/*
 * A server answer carrying one caller profile; CallAcceptActivity reads a CallProfile from an
 * intent extra and shows its country.
 */
package ub;

public class InitCallResponse extends DataResponse<InitCallResponse.CallProfile> {

    public static class CallProfile {
        private String countryCode;
        private String country;

        public String getCountryCode() {
            return countryCode;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }
    }
}
