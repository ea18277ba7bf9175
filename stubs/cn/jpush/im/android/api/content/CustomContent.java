/* Stand-in for the JMessage SDK's CustomContent: a message of the app's own key/value pairs; toJson gives
 * them as one flat JSON object, which the chat screens read back into their beans. */
package cn.jpush.im.android.api.content;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.im.android.api.enums.ContentType;

public class CustomContent extends MessageContent {

    private final HashMap<String, Object> mValues = new HashMap<>();

    public CustomContent() {
        super(ContentType.custom);
    }

    public void setAllValues(Map<String, String> values) {
        mValues.putAll(values);
    }

    /** false when the key holds no boolean. */
    public boolean getBooleanValue(String key) {
        return Boolean.TRUE.equals(mValues.get(key));
    }

    @Override
    public String toJson() {
        return new JSONObject(mValues).toString();
    }
}
