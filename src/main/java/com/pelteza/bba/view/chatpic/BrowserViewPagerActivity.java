/*
 * initView reads the conversation and the message ids from the launching Intent once, keeps only
 * the ids that still resolve to a message, and feeds that list to an inline PagerAdapter. The
 * ViewPager asks the adapter to build each page when it needs it. Building a page starts a
 * download of its original image, and the callback swaps the result into the same ImageView only
 * if the activity is still alive. Page views are added to and removed from the pager container
 * directly, and each view is its own page key.
 */
package com.pelteza.bba.view.chatpic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.bumptech.glide.Glide;
import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Image browser of a one-to-one chat, opened by ChatItemController on an image message: pages
 * through the image messages "msgIDs" of the conversation with "targetId"/"targetAppKey",
 * starting at "msgId". A page shows the thumbnail, then the original image once it is
 * downloaded; a tap closes the screen.
 */
public class BrowserViewPagerActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser_view_pager;
    }

    /**
     * Left empty because nothing is injected here; all the data comes straight from JMessageClient
     * and the Intent.
     */
    @Override
    protected void initInjector() {

    }

    @Override
    protected void initView() {
        Conversation conversation = JMessageClient.getSingleConversation(getIntent().getStringExtra("targetId"),
                getIntent().getStringExtra("targetAppKey"));
        List<Integer> msgIds = getIntent().getIntegerArrayListExtra("msgIDs");
        final List<Message> messages = new ArrayList<>();
        // Index of the page to open on. It stays 0 when "msgId" is absent or no longer resolves,
        // so the browser then opens at the first image.
        int current = 0;
        if (conversation != null && msgIds != null) {
            for (Integer id : msgIds) {
                Message message = conversation.getMessage(id);
                if (message != null) {
                    // The position is taken as messages.size() before the add, so ids that failed
                    // to resolve are not counted: ids [5, 7, 9] with 7 missing and msgId 9 give
                    // current 1, not 2.
                    if (id == getIntent().getIntExtra("msgId", 0)) {
                        current = messages.size();
                    }
                    messages.add(message);
                }
            }
        }
        ViewPager vp_browser = findViewById(R.id.vp_browser);
        vp_browser.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                final ImageView imageView = new ImageView(BrowserViewPagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Message message = messages.get(position);
                // Every id in msgIDs must belong to an image message, or this cast throws
                // ClassCastException when the page is built.
                ImageContent content = (ImageContent) message.getContent();
                Glide.with(BrowserViewPagerActivity.this).load(content.getLocalThumbnailPath()).into(imageView);
                // This runs each time a page is instantiated, so a page rebuilt after being
                // destroyed asks the SDK for the original again; the thumbnail shows in the
                // meantime.
                content.downloadOriginImage(message, new DownloadCompletionCallback() {
                    @Override
                    public void onComplete(int responseCode, String responseMessage, File file) {
                        // A failed download (non-zero code or no file) leaves the thumbnail in
                        // place. The isDestroyed check keeps Glide from being handed an activity
                        // that is already destroyed, which it rejects.
                        if (responseCode == 0 && file != null && !isDestroyed()) {
                            Glide.with(BrowserViewPagerActivity.this).load(file).into(imageView);
                        }
                    }
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // This must follow setAdapter, because a ViewPager with no adapter ignores the requested
        // item.
        vp_browser.setCurrentItem(current);
    }
}
