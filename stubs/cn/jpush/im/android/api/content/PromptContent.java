/* Stand-in for the JMessage SDK's PromptContent: the notice that takes a retracted message's place. */
package cn.jpush.im.android.api.content;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.im.android.api.enums.ContentType;

public class PromptContent extends MessageContent {

    private final String mPromptText;

    public PromptContent(String promptText) {
        super(ContentType.prompt);
        mPromptText = promptText;
    }

    public String getPromptText() {
        return mPromptText;
    }

    @Override
    void putFields(JSONObject json) throws JSONException {
        json.put("promptText", mPromptText);
    }
}
