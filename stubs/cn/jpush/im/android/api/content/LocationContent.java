/* Stand-in for the JMessage SDK's LocationContent: a shared place. */
package cn.jpush.im.android.api.content;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.im.android.api.enums.ContentType;

/**
 * Scale and address reach only toJson here, with no getters for them as the SDK offers.
 */
public class LocationContent extends MessageContent {

    private final double mLatitude;
    private final double mLongitude;
    private final int mScale;
    private final String mAddress;

    public LocationContent(double latitude, double longitude, int scale, String address) {
        super(ContentType.location);
        mLatitude = latitude;
        mLongitude = longitude;
        mScale = scale;
        mAddress = address;
    }

    public Number getLatitude() {
        return mLatitude;
    }

    public Number getLongitude() {
        return mLongitude;
    }

    @Override
    void putFields(JSONObject json) throws JSONException {
        json.put("latitude", mLatitude);
        json.put("longitude", mLongitude);
        json.put("scale", mScale);
        json.put("address", mAddress);
    }
}
