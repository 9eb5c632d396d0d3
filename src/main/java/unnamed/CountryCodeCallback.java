/* Receives the country code found for a location (on the UI thread). */
package unnamed;

public interface CountryCodeCallback {
    void onCountryCode(String code);
}
