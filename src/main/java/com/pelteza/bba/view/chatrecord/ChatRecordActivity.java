/*
 * Lets the user search the stored messages of one JMessage single conversation and shows the
 * matches in a DropDownListView through ChatRecordAdapter. The "userName" and "postType" intent
 * extras choose the conversation. initView opens or creates the conversation. Only when it holds
 * messages does initView install the adapter and register the activity as the input's TextWatcher.
 * After each edit, afterTextChanged rebuilds selectMessage from the conversation's current
 * messages and hands it to the adapter, and onDestroy resets and releases the adapter's mp.
 */
package com.pelteza.bba.view.chatrecord;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.pelteza.bba.R;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.view.chat.utils.DropDownListView;
import com.pelteza.bba.view.chatrecord.adapter.ChatRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatRecordActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.dl_view)
    DropDownListView dl_view;
    private ChatRecordAdapter mChatAdapter;

    @BindView(R.id.ed_input)
    EditText ed_input;
    private Conversation conv;
    private List<Message> allMessage;
    /**
     * Holds the current search result; afterTextChanged fills it and passes it to the adapter.
     */
    private List<Message> selectMessage;
    /**
     * Kept so setConversationKey can pick the app key again inside the login callback.
     */
    private String postType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_record;
    }

    @Override
    protected void initView() {

        StatusBarUtil.darkMode(this);
        tv_title.setText("查找聊天内容");
        ed_input.setHint("搜索聊天记录");
        selectMessage = new ArrayList<>();

        String userName = getIntent().getStringExtra("userName");
        postType = getIntent().getStringExtra("postType");
        // The app key depends on postType, so a "MECHANIC" conversation and another one with the
        // same user name are looked up separately.
        conv = JMessageClient.getSingleConversation(userName,setConversationKey(postType));
        // Creates a local conversation when none is stored for this user and key.
        if (conv == null) {
            conv = Conversation.createSingleConversation(userName, setConversationKey(postType));
        }

        if(conv != null) {
            allMessage = conv.getAllMessage();
            // With no messages, no adapter or text watcher is installed, so typing in the search
            // box has no effect.
            if(allMessage == null || allMessage.size() == 0)return;
            mChatAdapter = new ChatRecordAdapter(this, conv);
            dl_view.setAdapter(mChatAdapter);
            mChatAdapter.notifyDataSetChanged();

            ed_input.addTextChangedListener(this);
        }else{
            // The login user name is the stored "carOwnId" (default 0) followed by
            // Constent.USER_NAME; on status 0 the callback runs the same lookup and setup as
            // above.
            JMessageClient.login(SharedPreferencesHelper.getInstance().getData("carOwnId", 0) + Constent.USER_NAME, Constent.USER_PASSWARD, new BasicCallback() {
                @Override
                public void gotResult(int status, String message) {
                    if (status == 0) {
                        conv = JMessageClient.getSingleConversation(userName,setConversationKey(postType));
                        if (conv == null) {
                            conv = Conversation.createSingleConversation(userName, setConversationKey(postType));
                        }
                        if(conv != null) {
                            allMessage = conv.getAllMessage();
                            if(allMessage == null || allMessage.size() == 0)return;
                            mChatAdapter = new ChatRecordAdapter(ChatRecordActivity.this, conv);
                            dl_view.setAdapter(mChatAdapter);
                            mChatAdapter.notifyDataSetChanged();

                            ed_input.addTextChangedListener(ChatRecordActivity.this);
                        }
                        Log.e("SSSS", "登录成功:" + message);
                    } else {
                        Log.e("SSSS", "状态码:" + status);
                    }


                }
            });
        }

    }

    @Override
    protected void initInjector() {

    }

    @OnClick({R.id.iv_back})
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        // Concatenating with "" turns the Editable into a String, so a cleared box gives an empty
        // string here.
        String s1 = s + "";
        // Reloads the messages on every edit, so the search covers what the conversation holds
        // now.
        allMessage = conv.getAllMessage();
        Log.e("SSSS", "搜索的：" + s);
        // An empty query shows every message.
        if(s1 == null || "".equals(s1)){
            selectMessage = allMessage;
        }else{
            selectMessage.clear();
            // The branches are checked in order, so a query like "图片视频" takes only this picture
            // branch. A picture query ("图片" or "图") matches image messages plus text containing
            // those words. A "视频" (video) query matches video messages and text containing it. A
            // query with "余额", "保养劵" or "帖子" (balance, maintenance voucher, post) matches custom
            // messages and text containing any of them.
            if(s1.contains("图片") || s1.contains("图")){
                for (Message msg : allMessage){
                    if(ContentType.image.equals(msg.getContentType())){
                        selectMessage.add(msg);
                    }else if (ContentType.text.equals(msg.getContentType())){
                        String text = ((TextContent) msg.getContent()).getText();
                        if(text.contains("图片") || text.contains("图")) {
                            selectMessage.add(msg);
                        }
                    }
                }
            }else if(s1.contains("视频")){
                for (Message msg : allMessage){
                    if(ContentType.video.equals(msg.getContentType())){
                        selectMessage.add(msg);
                    }else if (ContentType.text.equals(msg.getContentType())){
                        String text = ((TextContent) msg.getContent()).getText();
                        if(text.contains("视频")){
                            selectMessage.add(msg);
                        }
                    }
                }
            }
            else if(s1.contains("余额") || s1.contains("保养劵") || s1.contains("帖子")){
                for (Message msg : allMessage){
                    if(ContentType.custom.equals(msg.getContentType())){
                        selectMessage.add(msg);
                    }else if (ContentType.text.equals(msg.getContentType())){
                        String text = ((TextContent) msg.getContent()).getText();
                        if(text.contains("余额") || text.contains("保养劵") || text.contains("帖子")){
                            selectMessage.add(msg);
                        }
                    }
                }
            }
            else{
                // Any other query matches only text messages whose text contains the typed
                // characters; other content types are left out.
                for (Message msg : allMessage){
                    if(ContentType.text.equals(msg.getContentType())){
                        String text = ((TextContent) msg.getContent()).getText();
                        if(text.contains(s)){
                            selectMessage.add(msg);
                        }
                    }
                }
            }
        }
        // Guards the case where no adapter was created for this activity.
        if(mChatAdapter != null)
        mChatAdapter.refreshMessageList(selectMessage);
    }


    /**
     * 根据帖子类型决定key
     */
    private String setConversationKey(String postType) {
        String key = Constent.JPUSH_APPKEY;
        if ("MECHANIC".equals(postType)) {
            key = Constent.MECHANIC_JPUSH_APPKEY;
        }
        return key;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls reset and then release on the adapter's mp field, only when both the adapter and
        // mp exist.
        if(mChatAdapter != null && mChatAdapter.mp != null){
            mChatAdapter.mp.reset();
            mChatAdapter.mp.release();
        }
    }
}
