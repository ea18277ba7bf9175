/*
 * Binds the comments of a post into a RecyclerView list, one row per discussion entry in mList,
 * showing the author's name, avatar, content, time and an optional reply prefix. Each bind
 * compares the stored "carOwnId" with the row's author id. On a match, the delete label is shown
 * and taps on the delete label, name or content go to iOnClickDelTalk with the comment id.
 * Otherwise taps on name or content go to iOnClickTalk with that author's details. The host must
 * call setiOnClickPost for taps to do anything, and changeDiscussList swaps the data and redraws
 * every row.
 */
package com.pelteza.bba.view.postdetail.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.DateUtils;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.view.group.bean.PostBean;

import java.util.List;

/**
 * 贴详情 -> 评论列表适配器
 */
public class PostDetailAdapter extends RecyclerView.Adapter<PostDetailAdapter.PostDetailHolder> {

    private Context mContext;
    private List<PostBean.ListBean.DiscussListBean> mList;

    /**
     * Created once per adapter; every avatar load goes through getInstance() on it.
     */
    private final GlideUtils glideUtils;

    public PostDetailAdapter(Context mContext, List<PostBean.ListBean.DiscussListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        glideUtils = new GlideUtils();
    }

    @NonNull
    @Override
    public PostDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.post_common_item, parent, false);
        return new PostDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PostDetailHolder holder, int position) {
        String interactionUserName = mList.get(position).getInteractionUserName();
        // A null or empty author name falls back to a fixed placeholder, so the name view is never
        // left blank.
        if (interactionUserName == null || "".equals(interactionUserName)) {
            interactionUserName = "暂无昵称";
        }
        holder.tv_name.setText(interactionUserName + "");
        // The decoded text is shown as-is here and is reused below as the body of the reply span.
        String content = StringUtils.decode(mList.get(position).getContent());
        holder.tv_content.setText(content);

        String resourceUrl = mList.get(position).getInteractionUserResourceUrl();
        // With no avatar URL the default header drawable is set directly; otherwise the URL goes
        // through StringUtils.getImageUrl and GlideUtils, which is also given the same default
        // header resource.
        if (resourceUrl == null || "".equals(resourceUrl)) {
            holder.iv_header.setImageResource(R.mipmap.car_owner_header);
        } else {
            glideUtils.getInstance().LoadContextCircleBitmap(mContext, StringUtils.getImageUrl(resourceUrl),
                    holder.iv_header, R.mipmap.car_owner_header);
        }

        String toInteractionUserName = mList.get(position).getToInteractionUserName();
        String toInteractionUserPostType = mList.get(position).getToInteractionUserPostType();

        // The prefix is added when either the target name or the target post type is non-empty;
        // with only a post type present, the name part falls back to a placeholder. The spanned
        // text replaces the plain content set above.
        if (!TextUtils.isEmpty(toInteractionUserName) || !TextUtils.isEmpty(toInteractionUserPostType)) {
            String user = "回复  " + (toInteractionUserName == null || "".equals(toInteractionUserName) ? "未知昵称" : toInteractionUserName) + " : ";
            SpannableString spannableString = new SpannableString(user + content);
            // The first style covers the prefix: for a target "Tom", "回复  Tom : " is 10 chars, so
            // it spans 0..10 and the second style spans 10 to the end.
            spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.post_text1), 0, user.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.post_text2), user.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_content.setText(spannableString, TextView.BufferType.SPANNABLE);
        }

        // The creation value is turned into a string before DateUtils.getTimeAfter formats it.
        String time = DateUtils.getTimeAfter(mList.get(position).getMgtCreate() + "");
        holder.tv_time.setText(time + "");

        // The stored id defaults to 0, so when nothing is saved only a comment whose author id is
        // 0 counts as the user's own.
        int carOwnId = (Integer) SharedPreferencesHelper.getInstance().getData("carOwnId", 0);
        int interactionUserId = mList.get(position).getInteractionUserId();
        if (carOwnId == interactionUserId) {
            holder.tv_delete.setVisibility(View.VISIBLE);
            // The listener captures the bind-time position and looks up the comment id only when
            // tapped.
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOnClickPost != null) {
                        iOnClickPost.iOnClickDelTalk(mList.get(position).getId());
                    }
                }
            });
        } else {
            // Rows are recycled, so the delete label must be hidden explicitly or it would carry
            // over from an earlier own comment.
            holder.tv_delete.setVisibility(View.GONE);
        }
        // Tapping the content of one's own comment also asks to delete it; for anyone else's, it
        // starts a reply to that author.
        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carOwnId == interactionUserId) {
                    if (iOnClickPost != null) {
                        iOnClickPost.iOnClickDelTalk(mList.get(position).getId());
                    }
                } else {
                    if (iOnClickPost != null) {
                        iOnClickPost.iOnClickTalk(mList.get(position).getInteractionUserPostType(),
                                mList.get(position).getInteractionUserId(),
                                mList.get(position).getInteractionUserName());
                    }
                }
            }
        });
        // The name view uses the same rule as the content view.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carOwnId == interactionUserId) {
                    if (iOnClickPost != null) {
                        iOnClickPost.iOnClickDelTalk(mList.get(position).getId());
                    }
                } else {
                    if (iOnClickPost != null) {
                        iOnClickPost.iOnClickTalk(mList.get(position).getInteractionUserPostType(),
                                mList.get(position).getInteractionUserId(),
                                mList.get(position).getInteractionUserName());
                    }
                }
            }
        });
    }

    class PostDetailHolder extends RecyclerView.ViewHolder {

        TextView tv_content;
        TextView tv_name;
        ImageView iv_header;
        TextView tv_time;
        TextView tv_delete;

        public PostDetailHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_header = itemView.findViewById(R.id.iv_header);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }

    /**
     * Stays null until setiOnClickPost is called; every click handler checks it when the tap
     * happens, so setting it after binding still takes effect.
     */
    IOnClickPost iOnClickPost;

    public interface IOnClickPost {
        void iOnClickDelTalk(int id);

        void iOnClickTalk(String postType, int id, String name);
    }

    public void setiOnClickPost(IOnClickPost iOnClickPost) {
        this.iOnClickPost = iOnClickPost;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The new list replaces the old reference rather than being copied in, and
     * notifyDataSetChanged rebinds every row.
     */
    public void changeDiscussList(List<PostBean.ListBean.DiscussListBean> discussList) {
        mList = discussList;
        notifyDataSetChanged();
    }
}
