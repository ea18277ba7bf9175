/* Stand-in for the JMessage SDK's TextContent: a text message. */
package cn.jpush.im.android.api.content;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.im.android.api.enums.ContentType;

public class TextContent extends MessageContent {

    private final String mText;

    public TextContent(String text) {
        super(ContentType.text);
        mText = text;
    }

    public String getText() {
        return mText;
    }

    @Override
    void putFields(JSONObject json) throws JSONException {
        json.put("text", mText);
    }
}
