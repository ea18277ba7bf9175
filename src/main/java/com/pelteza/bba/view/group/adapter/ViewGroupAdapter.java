/*
 * Holds the two pages of a group screen's ViewPager and routes data into them and events out of
 * them. Page 0 is a vertical post list run by CommentAdapter and page 1 is a list run by
 * UserAdapter. The host pushes posts and group info through setNewData, setNewGroupInfoBean,
 * setNewDataItem and setCommentPrise. A page's adapter only sees these after instantiateItem has
 * built that page, so earlier values wait in mList, groupName and groupInfoBean. Taps, deletes,
 * scroll-to-end and refresh events from both pages go to one IOnViewPagerLike listener, and each
 * is dropped while that listener is null.
 */
package com.pelteza.bba.view.group.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.pelteza.bba.R;
import com.pelteza.bba.view.group.GroupActivity;
import com.pelteza.bba.view.group.bean.GroupInfoBean;
import com.pelteza.bba.view.group.bean.PostNewBean;
import com.like.LikeButton;

import java.util.List;

/**
 * Pager with exactly two pages: page 0 is the post feed backed by CommentAdapter, and page 1 is
 * the member page backed by UserAdapter. Both adapters are created only in instantiateItem; the
 * latest posts and group info are kept here and handed to them when they are built.
 */
public class ViewGroupAdapter extends PagerAdapter {
    /**
     * Must be a GroupActivity, because the scroll listener casts it to one; it is also the Glide
     * context that gets paused and resumed.
     */
    private Context mContext;
    private com.pelteza.bba.view.group.bean.GroupInfoBean groupInfoBean;
    /**
     * Starts as the constructor's list and is replaced by each setNewData call; page 0 reads it
     * only when groupName is non-null.
     */
    private List<PostNewBean.CirclePostBaseListBean.ListBean> mList;

    /**
     * Stays null until page 1 is instantiated, and every update method checks it before use.
     */
    private UserAdapter userAdapter;

    /**
     * Null until page 0 is built, so setNewDataItem calls made earlier change nothing and are not
     * kept.
     */
    private CommentAdapter commentAdapter;
    private LinearLayoutManager banScrollLinearLayoutManager;

    /**
     * Holds whichever page was inflated most recently; instantiateItem adds and returns it within
     * the same call.
     */
    private View view;

    private int firstVisibleItem; // 当前第一个可见的item位置
    /**
     * Set true by any non-idle scroll state, so the next idle state knows Glide was paused and
     * must be resumed.
     */
    private boolean sIsScrolling; // 是否滑动
    /**
     * Page 0's manager; setCommentPrise finds rows through it and does nothing before page 0
     * exists.
     */
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView rlv_talk;
    private int thisPosition = -1;
    /**
     * Holds the cirGroupId from setNewData, not a display name; null until the first setNewData,
     * and non-null marks that posts have arrived.
     */
    private String groupName;
    private String groupUrl;

    public ViewGroupAdapter(Context context, com.pelteza.bba.view.group.bean.GroupInfoBean groupInfoBean, List<PostNewBean.CirclePostBaseListBean.ListBean> list) {
        this.mContext = context;
        this.groupInfoBean = groupInfoBean;
        this.mList = list;
    }

    @NonNull
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Position 0 builds the post page; any other position, which with getCount of 2 can only
        // be 1, builds the other page.
        if (position == 0) {
            view = View.inflate(mContext, R.layout.vp_post_item, null);

            rlv_talk = view.findViewById(R.id.rlv_talk);
            linearLayoutManager = new LinearLayoutManager(mContext);
            rlv_talk.setLayoutManager(linearLayoutManager);
            // Change animations take no time, so in-place row updates redraw at once.
            rlv_talk.getItemAnimator().setChangeDuration(0);
            rlv_talk.setItemViewCacheSize(20);
            commentAdapter = new CommentAdapter(mContext);
            // Must come before setAdapter: RecyclerView throws if stable ids are switched after
            // the adapter has observers.
            commentAdapter.setHasStableIds(true);
            rlv_talk.setAdapter(commentAdapter);
            // A page built after the posts or the group arrived shows them at once.
            if (groupName != null) {
                commentAdapter.setCommentAdater(mList, groupName);
            }
            // Sent even when no setNewGroupInfoBean has run yet, so the page starts with the
            // constructor's group info.
            commentAdapter.setCommentAdapter(groupInfoBean);
            rlv_talk.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // True only while the latest onScrolled had dy > 0, that is, while the list was
                // moving toward its end, and cleared once a load-more is requested.
                boolean isSlidingToLast = false;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Skips both the Glide handling and the load-more check while the activity is
                    // finishing.
                    if (!((GroupActivity) mContext).isFinishing()) {
                        switch (newState) {
                            case RecyclerView.SCROLL_STATE_IDLE: // 滚动停止
                                // Resumes only if a previous scroll state paused Glide, so
                                // repeated idle states do not resume twice.
                                if (sIsScrolling) { // 如果是滑动状态，才进行加载
                                    Glide.with(mContext).resumeRequests(); // 恢复Glide加载图片
                                }
                                sIsScrolling = false;
                                break;
                            case RecyclerView.SCROLL_STATE_DRAGGING: // 拖动中
                            case RecyclerView.SCROLL_STATE_SETTLING: // 即将进入空闲
                            default:
                                sIsScrolling = true;
                                Glide.with(mContext).pauseRequests(); // 禁止Glide加载
                                break;

                        }
                        // The end check runs on every state change, not only on idle.
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();     //加载更多
                        int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                        int totalItemCount = linearLayoutManager.getItemCount();
                        // With 10 rows and row 9 fully visible, 9 == 10 - 1 matches. An empty list
                        // also matches, since -1 == 0 - 1, so only isSlidingToLast stops it from
                        // firing there.
                        if (lastVisibleItemPosition == totalItemCount - 1) {
                            if (isSlidingToLast) {
                                // Cleared before the callback, so further state changes at the
                                // bottom do not ask again until another downward scroll.
                                isSlidingToLast = false;
                                if (commentAdapter != null) {
                                    // The footer shows loading before the host is asked;
                                    // setNewData later switches it to LOAD_FINISH.
                                    commentAdapter.refreshFooter(commentAdapter.LOADING_MORE);
                                    if (iOnViewPagerLike != null) {
                                        iOnViewPagerLike.iOnLoadMore();
                                    }
                                }
                            }
                        }
                    }


                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // A zero or upward dy clears the flag, so a slight move back up at the bottom
                    // cancels a pending load-more.
                    if (dy > 0) isSlidingToLast = true;
                    else isSlidingToLast = false;
                }
            });


            if (commentAdapter != null) {
                commentAdapter.setiOnClickLike(new CommentAdapter.IOnClickLike() {
                    //评论 和 点赞的点击事件
                    @Override
                    public void iOnClickLikeButton(boolean isLiked, int postId, int position, int thumbsAmount) {
                        if (iOnViewPagerLike != null) {
                            iOnViewPagerLike.iOnViewLike(isLiked, postId, position, thumbsAmount);
                        }

                    }

                    //点击 图片
                    @Override
                    public void iOnClickPhoto(int position, List<String> urlList, ImageView imageView, int index, Context context, RecyclerView rlv_phptp) {
                        if (iOnViewPagerLike != null) {
                            iOnViewPagerLike.iOnViewClickPhoto(position, urlList, imageView, index, context, rlv_phptp);
                        }
                    }

                    //删除 帖子
                    @Override
                    public void iOnClickDelete(int thisPosition, int position) {
                        if (iOnViewPagerLike != null) {
                            iOnViewPagerLike.iOnDeleteClick(thisPosition, position);
                        }
                    }

                    //跳转
                    @Override
                    public void iOnClickJump() {
                        if (iOnViewPagerLike != null) {
                            // Passes the list view itself, so the host can reach its rows.
                            iOnViewPagerLike.iOnClickJumpImage(rlv_talk);
                        }

                    }

                    @Override
                    public void iOnClickJumpIndex(int selfPositon, int position, int indexPositon, List<String> urlList) {
                        if (iOnViewPagerLike != null) {
                            // Inserts rlv_talk as the third argument between the adapter's
                            // positions and the image index.
                            iOnViewPagerLike.iOnClickJumpIndex(selfPositon, position, rlv_talk, indexPositon, urlList);
                        }
                    }
                });
            }
        } else {
            view = View.inflate(mContext, R.layout.vp_post_item_other, null);
            RecyclerView rlv_other_view = view.findViewById(R.id.rlv_other_view);
            rlv_other_view.setLayoutManager(new LinearLayoutManager(mContext));
            userAdapter = new UserAdapter(mContext);
            rlv_other_view.setAdapter(userAdapter);
            // Shows the group info held at build time; later changes arrive through
            // setNewGroupInfoBean.
            userAdapter.setUserAdapterData(groupInfoBean);
            userAdapter.setiOnUserClick(new UserAdapter.IOnUserClick() {
                @Override
                public void iOnUserExitClickListener() {
                    if (iOnViewPagerLike != null) {
                        iOnViewPagerLike.iOnExitGroup();
                    }
                }

                @Override
                public void iOnShield(boolean isChecked, int position) {
                    if (iOnViewPagerLike != null) {
                        iOnViewPagerLike.iOnGroupShield(isChecked, position);
                    }
                }

                @Override
                public void iOnTop(boolean isChecked, int position) {
                    if (iOnViewPagerLike != null) {
                        iOnViewPagerLike.iOnGroupTop(isChecked, position);
                    }
                }

                @Override
                public void iOnChatDetail() {
                    if (iOnViewPagerLike != null) {
                        iOnViewPagerLike.iOnChatDetail();
                    }
                }
            });
        }
        // The inflated view is both the added child and the returned key, which is why
        // isViewFromObject can compare by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page's adapter stays in its field after removal, so later updates still reach it
        // while it is detached.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Makes every notifyDataSetChanged destroy and rebuild both pages, and each rebuild
        // re-reads the stored mList, groupName and groupInfoBean.
        return POSITION_NONE;
    }


    /**
     * 刷新数据
     */
    public void setNewData(List<PostNewBean.CirclePostBaseListBean.ListBean> list, String cirGroupId) {
        // Kept for page 0 if it is built later; iOnRrefreshFinish fires either way.
        mList = list;
        groupName = cirGroupId;
        if (commentAdapter != null) {
            commentAdapter.setCommentAdater(list, cirGroupId);
            // Ends any loading footer that the scroll listener set before the refresh.
            commentAdapter.refreshFooter(commentAdapter.LOAD_FINISH);
        }
        if (iOnViewPagerLike != null) {
            iOnViewPagerLike.iOnRrefreshFinish();
        }
    }

    /**
     * 刷新群信息
     */
    public void setNewGroupInfoBean(com.pelteza.bba.view.group.bean.GroupInfoBean list) {
        // The same group info goes to both pages, and is kept for a page built later.
        groupInfoBean = list;
        if (userAdapter != null) {
            userAdapter.setUserAdapterData(list);
        }

        if (commentAdapter != null) {
            commentAdapter.setCommentAdapter(list);
        }
        if (iOnViewPagerLike != null) {
            iOnViewPagerLike.iOnRrefreshFinish();
        }
    }

    /**
     * 刷新单个 item
     */
    public void setNewDataItem(List<PostNewBean.CirclePostBaseListBean.ListBean> data, int position) {
        // Unlike setNewData, this does not store the list, touch the footer or report a refresh
        // finish; it is lost if page 0 is not built yet.
        if (commentAdapter != null) {
            commentAdapter.setCommentAdater(data, position);
        }
    }

    /**
     * 刷新单个 item
     */
    public void setNewDataItem(List<PostNewBean.CirclePostBaseListBean.ListBean> data, String cirGroupId) {
        if (commentAdapter != null) {
            commentAdapter.setCommentAdater(data, cirGroupId);
        }
    }

    /**
     * 更新帖子的评论数、点赞数和点赞状态
     */
    public void setCommentPrise(boolean isLiked, int thumpsAmountNew, int discussAmountNew, int thisPositon) {
        // Writes directly into the row's views without rebinding. Nothing happens when that row is
        // not laid out, and the post beans keep their old counts.
        if (linearLayoutManager != null) {
            View postView = linearLayoutManager.findViewByPosition(thisPositon);
            if (postView != null) {
                TextView discuss = postView.findViewById(R.id.tv_comment);
                TextView thumbs = postView.findViewById(R.id.tv_praise);
                LikeButton lb_btn = postView.findViewById(R.id.lb_btn);
                // Appending "" turns each count into text.
                discuss.setText(discussAmountNew + "");
                thumbs.setText(thumpsAmountNew + "");
                lb_btn.setLiked(isLiked);
                // The color is chosen from the button after setLiked, so it follows isLiked.
                if (lb_btn.isLiked()) {
                    thumbs.setTextColor(Color.parseColor("#FF9E23"));
                } else {
                    thumbs.setTextColor(Color.parseColor("#637280"));
                }
            }

        }
    }

    /**
     * Package-private and checked for null at each use; it is set through setiOnViewPagerLike.
     */
    IOnViewPagerLike iOnViewPagerLike;

    /**
     * 设置回调
     */
    public void setiOnViewPagerLike(IOnViewPagerLike iOnViewPagerLike) {
        this.iOnViewPagerLike = iOnViewPagerLike;
    }

    /**
     * One method for each event the two pages can raise, implemented by the host that owns this
     * pager.
     */
    public interface IOnViewPagerLike {
        //退群
        void iOnExitGroup();

        //屏蔽该群
        void iOnGroupShield(boolean isChecked, int position);

        //置顶该群
        void iOnGroupTop(boolean isChecked, int position);

        //群聊信息
        void iOnChatDetail();

        //刷新了
        void iOnRrefreshFinish();

        //群评论点击事件
        void iOnViewLike(boolean isLiked, int postId, int position, int thumbsAmount);

        //群评论点击图片事件
        void iOnViewClickPhoto(int position, List<String> urlList, ImageView imageView, int index, Context context, RecyclerView rlv_phptp);

        //跳转详情
        void iOnClickJumpImage(RecyclerView rlv_talk);

        //跳转 到用户
        void iOnClickJumpIndex(int selfPositon, int position, RecyclerView rlv_talk, int indexPositon, List<String> headImgList);

        //删除帖子
        void iOnDeleteClick(int thisPosition, int position);

        //加载更多
        void iOnLoadMore();
    }
}
