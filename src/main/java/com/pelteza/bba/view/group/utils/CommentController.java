package com.pelteza.bba.view.group.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelteza.bba.view.group.bean.PostBean;
import com.pelteza.bba.view.group.bean.PostNewBean;
import com.pelteza.bba.view.postdetail.PostDetailActivity;

import java.util.List;

/**
 * Opens the post detail page from a group list row, either for the post itself or for the original
 * post of a repost. Results come back to the list's activity with request code 400.
 */
public class CommentController {

    private Context mContext;

    public CommentController(Context context) {
        this.mContext = context;
    }

    public void jumpToPostDetail(List<PostNewBean.CirclePostBaseListBean.ListBean> list, int position, String groupName) {
        PostNewBean.CirclePostBaseListBean.ListBean bean = list.get(position);
        Intent intent = new Intent(mContext, PostDetailActivity.class);
        intent.putExtra("isSoft", false);
        intent.putExtra("circlePostBaseId", bean.getId());
        intent.putExtra("circleGroupId", bean.getCircleGroupId());
        intent.putExtra("publishUserId", bean.getPublishUserId());
        intent.putExtra("publishPostType", bean.getPublishPostType());
        intent.putExtra("groupName", groupName);
        intent.putExtra("position", position);
        ((Activity) mContext).startActivityForResult(intent, 400);
    }

    /**
     * Opens the original of a repost: its id is the row's repeatPostId, and the group is the
     * row's own group. Nothing happens when the original is gone.
     */
    public void jumpRepeatToPostDetail(List<PostNewBean.CirclePostBaseListBean.ListBean> list, int position, String groupName) {
        PostNewBean.CirclePostBaseListBean.ListBean bean = list.get(position);
        PostBean.ListBean.RepeatCirclePostBaseEntityBean repeat = bean.getRepeatCirclePostBaseEntity();
        if (repeat == null) {
            return;
        }
        Intent intent = new Intent(mContext, PostDetailActivity.class);
        intent.putExtra("isSoft", false);
        intent.putExtra("circlePostBaseId", bean.getRepeatPostId());
        intent.putExtra("circleGroupId", bean.getCircleGroupId());
        intent.putExtra("publishPostType", repeat.getPublishPostType());
        intent.putExtra("groupName", groupName);
        intent.putExtra("position", position);
        ((Activity) mContext).startActivityForResult(intent, 400);
    }
}
