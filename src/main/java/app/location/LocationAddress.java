/*
 * A Parcelable pairing an Address with a Location built from its coordinates, so the pair can be
 * passed between Android components.
 */
package app.location;

import android.location.Address;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class LocationAddress implements Parcelable {

    private Location location;
    private Address address;

    /**
     * The Location's provider name is this class's canonical name, and only latitude and longitude
     * are copied from the address.
     */
    public LocationAddress(Address address) {
        this.address = address;
        location = new Location(LocationAddress.class.getCanonicalName());
        location.setLatitude(address.getLatitude());
        location.setLongitude(address.getLongitude());
    }

    public static final Creator CREATOR = new Creator() {

        @Override
        public LocationAddress createFromParcel(Parcel source) {
            return new LocationAddress(source);
        }

        @Override
        public LocationAddress[] newArray(int size) {
            return new LocationAddress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(location, flags);
        dest.writeParcelable(address, flags);
    }

    public LocationAddress(Parcel source) {
        location = source.readParcelable(Location.class.getClassLoader());
        address = source.readParcelable(Address.class.getClassLoader());
    }
}
