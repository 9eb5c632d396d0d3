/*
 * Stand-in for the device's geocoding service, a Robolectric shadow of android.location.Geocoder that
 * the start registers: for any location it answers one address in the country that the script's
 * `geocoder CC` set, or no address when none is set.
 */
package ng.com.lionedge.olowo_walk;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class GeocoderShadow {
    /** The country of every address, or null for no address. */
    static volatile String country;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        if (country == null || maxResults < 1) return found;
        Address address = new Address(Locale.ENGLISH);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setCountryCode(country);
        found.add(address);
        return found;
    }
}
