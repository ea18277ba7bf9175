/*
 * Feeds a RecyclerView of group posts. Each row shows the author, text, location, like count and
 * images, plus one of three layouts: an original post, a mechanic post with work steps, or a
 * repost that quotes its source post. Rows come from a list handed in through setCommentAdater,
 * and getItemCount adds one footer row after the posts, or a single empty-state row when the list
 * is empty. onBindViewHolder fills each row and hands the mechanic and repost sections to
 * showMechanicPublist, showRepeatMechanic, showRepeatNormal and clickRepeatGroup. Likes, deletes
 * and image taps go to one IOnClickLike listener, while detail, profile and preview screens are
 * started directly. The footer view is kept in a field so refreshFooter can switch it between
 * loading, no-more and hidden.
 */
package com.pelteza.bba.view.group.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.BanScrollLinearLayoutManager;
import com.pelteza.bba.utlis.DateUtils;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.group.bean.GroupInfoBean;
import com.pelteza.bba.view.group.bean.PostBean;
import com.pelteza.bba.view.group.bean.PostNewBean;
import com.pelteza.bba.view.group.utils.CommentController;
import com.pelteza.bba.view.group.utils.MyJCVideoPlayer;
import com.pelteza.bba.view.material.MaterialActivity;
import com.pelteza.bba.view.material.popuwindow.MateriDelPopuWindow;
import com.pelteza.bba.view.postdetail.PostDetailActivity;
import com.pelteza.bba.view.postdetail.adapter.PostDetailImgNoAdapter;
import com.pelteza.bba.view.postdetail.adapter.PostDetailWorkAdapter;
import com.pelteza.bba.view.preview.PreviewDetailActivity;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//帖子数据适配器
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for the single empty-state row. Ordinary post rows get 0 from the superclass and
     * the footer gets mLastType, so the three row kinds keep distinct types.
     */
    private final int EMPTY_VIEW = 1;
    /**
     * Either 0 or EMPTY_VIEW. When the list is empty, getItemCount returns this value: 0 gives no
     * rows at all, as before any data arrives, and EMPTY_VIEW gives one empty-state row.
     */
    private int mEmptyType = 0;
    private Context mContext;
    private List<PostNewBean.CirclePostBaseListBean.ListBean> mList;
    private LayoutInflater mInflater;
    /**
     * Loaded once and reused for the footer's spinning loading icon. The linear interpolator keeps
     * the rotation at a constant speed.
     */
    private final Animation mSendingAnim;
    IOnClickLike iOnClickLike;
    private final GlideUtils glideUtils;
    private int findex;
    private PostDetailImgNoAdapter postDetailImgNoAdapter;
    private String groupName;
    private int index = 0;
    private CommentHolder holder;
    List<String> jList = new ArrayList<>();
    public int deletePosition = -1; //要删除的位置
    public int startPosition = -1;//起始位置
    private GroupDetailImgAdapter detailImgAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Window attributes of the hosting Activity, fetched once. The delete popup lowers their alpha
     * to dim the screen, and its dismiss listener sets the alpha back to 1.
     */
    private WindowManager.LayoutParams lp;
    private GridLayoutManager gridLayoutManager;
    private GridLayoutManager gridLayoutManager1;
    private ImageView iv_preview;
    private CommentController commentController;
    private PostDetailWorkAdapter postDetailWorkAdapter;
    /**
     * The most recently inflated footer view. It stays null until a footer row is created, so
     * refreshFooter ignores any call made before then.
     */
    private View footView = null;
    /**
     * View type of the footer row that follows the last post.
     */
    private int mLastType = 2;

    //满足加载更多或者刷新时页面状态的变化
    int LOADING_MORE = 1;
    /**
     * States accepted by refreshFooter. LOADING_MORE shows the spinner and text, NO_MORE shows
     * only the end text, and LOAD_FINISH stops the spinner and hides the footer.
     */
    int LOAD_FINISH = -1;
    int NO_MORE = 2;
    private List<GroupInfoBean.CircleGroupBean.CarOwnerListBean> carOwnerList;

    /**
     * The context must be an Activity. The constructor casts it to read the window attributes, and
     * row clicks later use it to start activities for a result.
     */
    public CommentAdapter(Context context) {
        this.mContext = context;
        glideUtils = new GlideUtils();
        mList = new ArrayList<>();
        mSendingAnim = AnimationUtils.loadAnimation(context, R.anim.jmui_rotate);
        mSendingAnim.setInterpolator(new LinearInterpolator());
        lp = ((Activity) mContext).getWindow().getAttributes();
        mInflater = LayoutInflater.from(context);
        // Helper that the repost and mechanic click handlers use to open post details.
        commentController = new CommentController(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.e("onCreateViewHolder",(1==viewType)+"");
        // The empty state is checked first, then the footer by its view type. Every other type
        // inflates the post row layout.
        if (viewType == EMPTY_VIEW) {
            return new EmptyHolder(mInflater.inflate(R.layout.empty_post_son_item, parent, false));
        }
        if (viewType == mLastType) {
            // The footer view is stored so refreshFooter and onBindViewHolder can change its
            // visibility later. If another footer holder is created, this field points to the
            // newest one.
            footView = LayoutInflater.from(mContext).inflate(R.layout.vp_group_load_item, parent, false);
            return new NextHolder(footView);
        }
        return new CommentHolder(mInflater.inflate(R.layout.vp_post_son_materi_item, parent, false));
    }

    //设置数据
    public void setCommentAdater(List<PostNewBean.CirclePostBaseListBean.ListBean> baseList, String groupName) {
        // Keeps the caller's list by reference, so changes the caller makes to that same list
        // appear after the next notify. groupName is passed on to every detail and profile screen
        // opened from a row.
        this.mList = baseList;
        this.groupName = groupName;
        // Example: a list of 5 posts sets mEmptyType to 0 and produces 6 rows, 5 posts plus the
        // footer. A null or empty list sets EMPTY_VIEW and produces one empty-state row.
        if (mList != null && mList.size() > 0) {//当列表没有数据的时候显示空布局
            mEmptyType = 0;
        } else {
            mEmptyType = EMPTY_VIEW;
        }
        notifyDataSetChanged();
    }

    //设置数据车主详情
    public void setCommentAdapter(GroupInfoBean modules) {
        // A missing group info or inner group leaves the stored owner list and the rows untouched.
        if (modules == null || modules.getCircleGroup() == null) {
            return;
        }
        carOwnerList = modules.getCircleGroup().getCarOwnerList();
        notifyDataSetChanged();
    }


    //设置数据
    public void setCommentAdater(List<PostNewBean.CirclePostBaseListBean.ListBean> baseList, int selPosition) {
        // This variant keeps the earlier groupName and rebinds only the row at selPosition instead
        // of the whole list.
        this.mList = baseList;
        if (mList != null && mList.size() > 0) {//当列表没有数据的时候显示空布局
            mEmptyType = 0;
        } else {
            mEmptyType = EMPTY_VIEW;
        }
        notifyItemChanged(selPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Empty-state rows have nothing to fill.
        if (EMPTY_VIEW == getItemViewType(position)) {
            return;
        }
        // The position one past the last post is the footer. Binding it hides footView, and only
        // refreshFooter shows it again.
        if (position == mList.size()) {
            footView.setVisibility(View.GONE);
            return;
        }
        // Every remaining row is a post row, so this cast matches the holder made in
        // onCreateViewHolder.
        final CommentHolder commentHolder = (CommentHolder) holder;
        // A stored boolean under the key "false" picks which like control is shown: the animated
        // LikeButton when true, the plain img_replace image otherwise.
        Boolean data = (Boolean) SharedPreferencesHelper.getInstance().getData("false", false);
        if (data) {
            commentHolder.lb_btn.setVisibility(View.VISIBLE);
            commentHolder.img_replace.setVisibility(View.GONE);
        } else {
            commentHolder.img_replace.setVisibility(View.VISIBLE);
            commentHolder.lb_btn.setVisibility(View.GONE);
        }
        // A tap on img_replace always reports a like with a count of 0. This listener is attached
        // before the null check below, so deleted rows have it too, and it skips null entries
        // itself.
        commentHolder.img_replace.setOnClickListener(view -> {
            if (iOnClickLike != null) {
                if (mList.get(position) != null) {
                    iOnClickLike.iOnClickLikeButton(true, mList.get(position).getId(), position, 0);
                }
            }
        });
        if (mList.get(position) == null) {//已删除置空处理
            // A null entry marks a deleted post at this position. Its row and avatar clicks are
            // cleared, and no other view is rebound.
            commentHolder.itemView.setOnClickListener(null);
            commentHolder.iv_user_header.setOnClickListener(null);
            return;
        }
        boolean isRepeatOrNot = mList.get(position).isRepeatOrNot();
        String postType = mList.get(position).getPublishPostType();
        String userName = mList.get(position).getPublishUserName();
        // A null or empty name falls back to a placeholder nickname. The introduction below falls
        // back the same way.
        if (userName != null && !"".equals(userName)) {
            commentHolder.tv_user_name.setText(userName);
        } else {
            commentHolder.tv_user_name.setText("暂无昵称");
        }
        String car = mList.get(position).getPublicUserIntroduction();
        if (car != null && !"".equals(car)) {
            commentHolder.tv_car_name.setText(car + "");
        } else {
            commentHolder.tv_car_name.setText("暂无描述");
        }
        // 显示正文部分
        String content = StringUtils.decode(mList.get(position).getContent());
        // Content is passed through StringUtils.decode first. A null or empty result hides the
        // text view.
        if (content == null || "".equals(content)) {
            commentHolder.tv_content.setVisibility(View.GONE);
        } else {
            commentHolder.tv_content.setVisibility(View.VISIBLE);
            commentHolder.tv_content.setText(content);
        }
        // Both location views get the text here, and the post type decides below which one is
        // visible. Adding an empty string turns a null address into the text "null", so the checks
        // below also treat "null" as missing.
        commentHolder.tv_location.setText(mList.get(position).getLocationAddress() + "");
        commentHolder.tv_location1.setText(mList.get(position).getLocationAddress() + "");
        commentHolder.tv_comment.setText(mList.get(position).getDiscussAmount() + "");
        commentHolder.tv_praise.setText(mList.get(position).getThumbsAmount() + "");
        if (mList.get(position).isFromEvaluation()) {//标签隐藏与显示
            commentHolder.ll_evaluation.setVisibility(View.VISIBLE);
        } else {
            commentHolder.ll_evaluation.setVisibility(View.GONE);
        }
        String locationAddress = mList.get(position).getLocationAddress();
        // The literal placeholder address hides both location views. Otherwise mechanic posts and
        // reposts use tv_location1 and original posts use tv_location, and the chosen view is
        // hidden when the address is null, empty or the text "null".
        if ("添加地点".equals(locationAddress)) {
            commentHolder.tv_location.setVisibility(View.GONE);
            commentHolder.tv_location1.setVisibility(View.GONE);
        } else {
            if ("MECHANIC".equals(postType) || isRepeatOrNot) {
                if (locationAddress == null || "".equals(locationAddress) || "null".equals(locationAddress)) {
                    commentHolder.tv_location1.setVisibility(View.GONE);
                } else {
                    commentHolder.tv_location1.setVisibility(View.VISIBLE);
                }
                commentHolder.tv_location.setVisibility(View.GONE);
            } else {
                if (locationAddress == null || "".equals(locationAddress) || "null".equals(locationAddress)) {
                    commentHolder.tv_location.setVisibility(View.GONE);
                } else {
                    commentHolder.tv_location.setVisibility(View.VISIBLE);
                }
                commentHolder.tv_location1.setVisibility(View.GONE);
            }
        }
        // The liked state sets both the button and the counter color: the highlight color when
        // liked, the neutral color otherwise.
        commentHolder.lb_btn.setLiked(mList.get(position).isThumbsOrNot());
        if (mList.get(position).isThumbsOrNot()) {//点赞或者取消点赞
            commentHolder.tv_praise.setTextColor(Color.parseColor("#FF9E23"));
        } else {
            commentHolder.tv_praise.setTextColor(Color.parseColor("#637280"));

        }
        // The signed-in owner id is read from preferences, with 0 as the default. The delete icon
        // is shown and wired only when that id equals the post's publisher id.
        int carOwnId = (int) SharedPreferencesHelper.getInstance().getData("carOwnId", 0);
        if (carOwnId == mList.get(position).getPublishUserId()) {
            commentHolder.iv_delete.setVisibility(View.VISIBLE);
            commentHolder.iv_delete.setOnClickListener(v -> {
                // A new popup is built on each tap with this row's position and post id. It is
                // shown offset up and to the left of the delete icon, and the window is dimmed to
                // 70% alpha while it is open.
                MateriDelPopuWindow materiDelPopuWindow = new MateriDelPopuWindow(mContext, position, mList.get(position).getId());
                materiDelPopuWindow.showAsDropDown(((CommentHolder) holder).iv_delete, -150, -180, Gravity.LEFT);
                lp.alpha = 0.7f; // 0.0-1.0
                ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                ((Activity) mContext).getWindow().setAttributes(lp);
                // Choosing delete closes the popup and passes the popup's position and id to the
                // listener. The adapter does not remove the row itself.
                materiDelPopuWindow.setmOnItemClick((position1, id) -> {
                    if (materiDelPopuWindow != null) {
                        materiDelPopuWindow.dismiss();
                    }
                    if (iOnClickLike != null) {
                        iOnClickLike.iOnClickDelete(position1, id);
                    }
                });
                // However the popup is dismissed, this restores full alpha and clears the dim
                // flag, so the screen does not stay dimmed.
                materiDelPopuWindow.setOnDismissListener(() -> {
                    lp.alpha = 1f; // 0.0-1.0
                    if (mContext != null) {
                        ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        ((Activity) mContext).getWindow().setAttributes(lp);
                    }
                });
            });
        } else {
            commentHolder.iv_delete.setVisibility(View.GONE);
        }
        // The avatar loads as a circle from the resolved URL, with the default header image as
        // placeholder.
        glideUtils.getInstance().LoadContextCircleBitmap(mContext, StringUtils.getImageUrl(mList.get(position).getPublishUserResourceUrl()), commentHolder.iv_user_header, R.mipmap.car_owner_header);
        // Each listener first updates the counter from the number currently shown, then reports
        // the change. Example: with "12" shown, a like sets "13" and reports 13, and an unlike
        // sets "11" and reports 11. Empty text counts as 0.
        commentHolder.lb_btn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                String praise = commentHolder.tv_praise.getText().toString();
                commentHolder.tv_praise.setTextColor(Color.parseColor("#FF9E23"));
                if (praise == null || "".equals(praise)) {
                    praise = "0";
                }
                commentHolder.tv_praise.setText((Integer.parseInt(praise) + 1 + ""));
                if (iOnClickLike != null) {
                    iOnClickLike.iOnClickLikeButton(true, mList.get(position).getId(), position, Integer.parseInt(praise) + 1);
                }

            }

            @Override
            public void unLiked(LikeButton likeButton) {
                String praise = commentHolder.tv_praise.getText().toString();
                if (praise == null || "".equals(praise)) {
                    praise = "0";
                }
                commentHolder.tv_praise.setText((Integer.parseInt(praise) - 1 + ""));
                commentHolder.tv_praise.setTextColor(Color.parseColor("#637280"));
                if (iOnClickLike != null) {
                    iOnClickLike.iOnClickLikeButton(false, mList.get(position).getId(), position, Integer.parseInt(praise) - 1);
                }
            }
        });
        // The creation time is shown as relative text from DateUtils.
        String timeAfter = DateUtils.getTimeAfter(mList.get(position).getMgtCreate());
        commentHolder.tv_time.setText(timeAfter + "");
        // Three layouts follow. An original post (not MECHANIC and not a repost) hides the repeat
        // area, a MECHANIC post shows its work steps there, and any other post shows the quoted
        // source post there.
        if (!"MECHANIC".equals(postType) && !mList.get(position).isRepeatOrNot()) {
            // 原贴
            commentHolder.rl_repeat.setVisibility(View.GONE);
            // A row tap opens the post detail for a result with request code 400. It passes the
            // ids, post type, groupName and this row's position.
            commentHolder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, PostDetailActivity.class);
                intent.putExtra("isSoft", false);
                intent.putExtra("circlePostBaseId", mList.get(position).getId());
                intent.putExtra("circleGroupId", mList.get(position).getCircleGroupId());
                intent.putExtra("publishUserId", mList.get(position).getPublishUserId());
                intent.putExtra("publishPostType", mList.get(position).getPublishPostType());
                intent.putExtra("groupName", groupName);
                intent.putExtra("position", position);
                ((Activity) mContext).startActivityForResult(intent, 400);
            });
            // Same extras as the row tap, except that isSoft is true.
            commentHolder.tv_comment.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, PostDetailActivity.class);
                intent.putExtra("isSoft", true);
                intent.putExtra("circlePostBaseId", mList.get(position).getId());
                intent.putExtra("circleGroupId", mList.get(position).getCircleGroupId());
                intent.putExtra("publishUserId", mList.get(position).getPublishUserId());
                intent.putExtra("publishPostType", mList.get(position).getPublishPostType());
                intent.putExtra("groupName", groupName);
                intent.putExtra("position", position);
                ((Activity) mContext).startActivityForResult(intent, 400);
            });
        } else {
            if ("MECHANIC".equals(postType)) { // 机修匠
                // Mechanic rows get their row, show-all and repeat-area click handlers inside
                // showMechanicPublist.
                showMechanicPublist(commentHolder, position, mList, groupName);
            } else {
                // 转贴
                commentHolder.rl_repeat.setVisibility(View.VISIBLE);
                // A null source entity means the quoted post is gone. Its name, list and show-all
                // link are then hidden, and a fixed notice replaces its content.
                if (mList.get(position).getRepeatCirclePostBaseEntity() != null) {
                    commentHolder.tv_show_all.setVisibility(View.VISIBLE);
                    commentHolder.rlv_repeat_content.setVisibility(View.VISIBLE);
                    commentHolder.tv_repeat_name.setVisibility(View.VISIBLE);
                    commentHolder.tv_repeat_content.setVisibility(View.VISIBLE);
                    commentHolder.rlv_repeat_content.setVisibility(View.VISIBLE);
                    // A missing source name or introduction falls back to placeholder text, and
                    // the two are joined as @name(introduction). The name must be set before
                    // showRepeatMechanic runs, because that method reads it back.
                    String userName1 = StringUtils.isEmpty(mList.get(position).getRepeatCirclePostBaseEntity().getPublishUserName()) ? "暂无昵称" : mList.get(position).getRepeatCirclePostBaseEntity().getPublishUserName();
                    String car1 = StringUtils.isEmpty(mList.get(position).getRepeatCirclePostBaseEntity().getPublicUserIntroduction()) ? "暂无数据" : mList.get(position).getRepeatCirclePostBaseEntity().getPublicUserIntroduction();
                    String postType1 = mList.get(position).getRepeatCirclePostBaseEntity().getPublishPostType();
                    commentHolder.tv_repeat_name.setText("@" + userName1 + "(" + car1 + ")");
                    if ("MECHANIC".equals(postType1)) {
                        showRepeatMechanic(commentHolder, position);
                    } else {
                        commentHolder.tv_repeat_content.setText(StringUtils.decode(mList.get(position).getRepeatCirclePostBaseEntity().getContent()));
                        showRepeatNormal(commentHolder, position);
                    }
                } else {
                    commentHolder.tv_repeat_name.setVisibility(View.GONE);
                    commentHolder.rlv_repeat_content.setVisibility(View.GONE);
                    commentHolder.tv_show_all.setVisibility(View.GONE);
                    commentHolder.tv_repeat_content.setVisibility(View.VISIBLE);
                    commentHolder.tv_repeat_content.setText("抱歉，原帖已被作者删除～");
                }
                // Repost click handlers are attached whether or not the source exists. The repeat
                // area checks for a null source itself and shows a toast.
                clickRepeatGroup(commentHolder, position);
            }
            // Comment taps on mechanic posts and reposts open the same detail screen with isSoft
            // true, as for original posts.
            commentHolder.tv_comment.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, PostDetailActivity.class);
                intent.putExtra("isSoft", true);
                intent.putExtra("circlePostBaseId", mList.get(position).getId());
                intent.putExtra("circleGroupId", mList.get(position).getCircleGroupId());
                intent.putExtra("publishUserId", mList.get(position).getPublishUserId());
                intent.putExtra("publishPostType", mList.get(position).getPublishPostType());
                intent.putExtra("groupName", groupName);
                intent.putExtra("position", position);
                ((Activity) mContext).startActivityForResult(intent, 400);
            });
        }
        // The post's own images choose a layout by count. One image uses a single column (adapter
        // mode 0), 2 or 4 use a 2-column grid (mode 1), and 3, 5 or more use a 3-column grid (mode
        // 2). Example: 4 passes 4 % 2 == 0 and 4 <= 4, giving 2 columns, while 6 is even but above
        // 4, giving 3 columns.
        List<PostBean.ListBean.ResourceListBean> resourceList = mList.get(position).getResourceList();
        if (resourceList != null && resourceList.size() > 0) {
            commentHolder.rlv_img.setVisibility(View.VISIBLE);
            if (resourceList.size() == 1) {
                linearLayoutManager = new LinearLayoutManager(mContext);
                commentHolder.rlv_img.setLayoutManager(linearLayoutManager);
                detailImgAdapter = new GroupDetailImgAdapter(mContext, resourceList, 0);
                commentHolder.rlv_img.setAdapter(detailImgAdapter);
                // Image taps report the row position, the tapped image index, source type 0 for
                // the post's own images, and the image list.
                detailImgAdapter.setiOnClickPhoto((position1, list, imageView, type) -> {
                    if (iOnClickLike != null) {
                        iOnClickLike.iOnClickJumpIndex(position, position1, 0, list);
                    }
                });
            } else if (resourceList.size() % 2 == 0 && resourceList.size() <= 4) {
                gridLayoutManager = new GridLayoutManager(mContext, 2);
                commentHolder.rlv_img.setLayoutManager(gridLayoutManager);
                detailImgAdapter = new GroupDetailImgAdapter(mContext, resourceList, 1);
                commentHolder.rlv_img.setAdapter(detailImgAdapter);
                detailImgAdapter.setiOnClickPhoto((position1, list, imageView, type) -> {
                    if (iOnClickLike != null) {
                        iOnClickLike.iOnClickJumpIndex(position, position1, 0, list);
                    }
                });
            } else {
                gridLayoutManager1 = new GridLayoutManager(mContext, 3);
                commentHolder.rlv_img.setLayoutManager(gridLayoutManager1);
                detailImgAdapter = new GroupDetailImgAdapter(mContext, resourceList, 2);
                commentHolder.rlv_img.setAdapter(detailImgAdapter);
                detailImgAdapter.setiOnClickPhoto((position1, list, imageView, type) -> {
                    if (iOnClickLike != null) {
                        iOnClickLike.iOnClickJumpIndex(position, position1, 0, list);
                    }
                });
            }
            // Called once per bind of a row that has images, after the image grid is set up.
            if (iOnClickLike != null) {
                iOnClickLike.iOnClickJump();
            }
        } else {
            commentHolder.rlv_img.setVisibility(View.GONE);
        }
        // An avatar tap opens the publisher's profile screen for a result with request code 400.
        commentHolder.iv_user_header.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MaterialActivity.class);
            intent.putExtra("publishId", mList.get(position).getPublishUserId());
            // A mechanic's publisher id is their staff id, which the profile's card and follow use.
            intent.putExtra("staffBaseId", mList.get(position).getPublishUserId());
            intent.putExtra("postType", mList.get(position).getPublishPostType());
            intent.putExtra("groupName", groupName);
            ((Activity) mContext).startActivityForResult(intent, 400);
        });
    }

    // 点击转贴跳转帖子详情
    private void clickRepeatGroup(CommentHolder holder, final int position) {
        //查看全部跳转帖子详情  转贴
        holder.tv_show_all.setOnClickListener(v -> commentController.jumpRepeatToPostDetail(mList, position, groupName));
        // A tap on the repeat area opens the source post only when it still exists. The show-all
        // link above opens it without that check.
        holder.rl_repeat.setOnClickListener(v -> {
            if (mList.get(position).getRepeatCirclePostBaseEntity() != null) {
                commentController.jumpRepeatToPostDetail(mList, position, groupName);
            } else {
                ToastUtils.showMessage("帖子被删除了~");
            }
        });
        //跳转帖子详情 原贴
        holder.itemView.setOnClickListener(v -> commentController.jumpToPostDetail(mList, position, groupName));
    }

    /**
     * Fills the repeat area of a MECHANIC post with up to three of the post's own work steps. The
     * row, the show-all link and the repeat area all open this post's detail. When called from
     * onBindViewHolder, postBeanList and groupName are the adapter's own list and name.
     */
    public void showMechanicPublist(CommentHolder holder, final int position, List<PostNewBean.CirclePostBaseListBean.ListBean> postBeanList, String groupName) {
        // Mechanic posts show steps instead of the image grid, and without the @name header.
        holder.rlv_img.setVisibility(View.GONE);
        holder.rl_repeat.setVisibility(View.VISIBLE);
        holder.tv_repeat_name.setVisibility(View.GONE);
        holder.rlv_repeat_content.setVisibility(View.VISIBLE);
        holder.rlv_repeat_content.setLayoutManager(new BanScrollLinearLayoutManager(mContext));
        List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepList = postBeanList.get(position).getWorkProcedureStepList();
        holder.itemView.setOnClickListener(v -> {//跳转帖子详情 原贴
            commentController.jumpToPostDetail(postBeanList, position, groupName);
        });
        //查看全部跳转帖子详情
        holder.tv_show_all.setOnClickListener(v -> {
            commentController.jumpToPostDetail(postBeanList, position, groupName);
        });
        // The null check here tests the post entry itself, because this area shows the post's own
        // steps rather than a quoted post.
        holder.rl_repeat.setOnClickListener(v -> {
            if (postBeanList.get(position) != null) {
                commentController.jumpToPostDetail(postBeanList, position, groupName);
            } else {
                ToastUtils.showMessage("帖子被删除了~");
            }
        });
        // With no steps, the whole repeat area is hidden, service tag included.
        if (workProcedureStepList != null && workProcedureStepList.size() > 0) {
            List<PostBean.ListBean.WorkProcedureStepListBean> list = new ArrayList<>();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rlv_repeat_content.getLayoutParams();
            // With three or more steps, only the first three are shown in a fixed 500dp box. Fewer
            // steps are shown in full at wrap-content height. Example: 5 steps show steps 0 to 2
            // at 500dp, and 2 steps show both at their natural height.
            if (workProcedureStepList.size() >= 3) {
                layoutParams.height = ScreenUtils.dipToPx(500, mContext);
                list.add(0, workProcedureStepList.get(0));
                list.add(1, workProcedureStepList.get(1));
                list.add(2, workProcedureStepList.get(2));
            } else {
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                list = workProcedureStepList;
            }
            holder.rlv_repeat_content.setLayoutParams(layoutParams);
            // Caches up to five step views outside the visible area.
            holder.rlv_repeat_content.setItemViewCacheSize(5);
            holder.tv_show_all.setVisibility(View.VISIBLE);
            holder.tv_repeat_content.setVisibility(View.VISIBLE);
            // The text view shows the service tag at 16sp, prefixed with #. It is hidden when the
            // tag is empty or the text "null".
            holder.tv_repeat_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//设置服务标签字体大小
            String serviceBaseName = postBeanList.get(position).getServiceBaseName();

            if (!StringUtils.isEmpty(serviceBaseName) && !"null".equals(serviceBaseName)) {
                holder.tv_repeat_content.setVisibility(View.VISIBLE);
                holder.tv_repeat_content.setText("#" + serviceBaseName);
            } else {
                holder.tv_repeat_content.setVisibility(View.GONE);
            }
            postDetailWorkAdapter = new PostDetailWorkAdapter(list, mContext);
            holder.rlv_repeat_content.setAdapter(postDetailWorkAdapter);
            //点击图片进入预览界面
            postDetailWorkAdapter.setiOnClickPhoto((list1, index, position1) -> {
                Intent intent = new Intent(mContext, PreviewDetailActivity.class);
                intent.putExtra("workStep", (Serializable) list1);
                intent.putExtra("index", index);
                intent.putExtra("position", position1);
                mContext.startActivity(intent);
            });
        } else {
            holder.rl_repeat.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the quoted post's images for a non-mechanic repost. It uses the same count rules as
     * the row's own images (1 gives a single column, 2 or 4 give 2 columns, others give 3) and
     * reports source type 1 on taps.
     */
    private void showRepeatNormal(CommentHolder holder, final int position) {//转贴非机修匠贴
        // The height is reset to wrap content because a mechanic row bound earlier into this
        // recycled holder may have fixed it at 500dp.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rlv_repeat_content.getLayoutParams();
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        holder.rlv_repeat_content.setLayoutParams(layoutParams);
        List<PostBean.ListBean.RepeatCirclePostBaseEntityBean.ResourceListBean> photosList = mList.get(position).getRepeatCirclePostBaseEntity().getResourceList();
        if (photosList != null && photosList.size() > 0) {
            if (photosList.size() == 1) {
                holder.rlv_repeat_content.setLayoutManager(new LinearLayoutManager(mContext));
                postDetailImgNoAdapter = new PostDetailImgNoAdapter<>(mContext, photosList, 0);
                holder.rlv_repeat_content.setAdapter(postDetailImgNoAdapter);
                postDetailImgNoAdapter.setiOnClickPhoto((position1, list, imageView, type, context) -> {
                    if (iOnClickLike != null) {
                        iOnClickLike.iOnClickJumpIndex(position, position1, 1, list);
                    }
                });
            } else if (photosList.size() % 2 == 0 && photosList.size() <= 4) {
                holder.rlv_repeat_content.setLayoutManager(new GridLayoutManager(mContext, 2));
                postDetailImgNoAdapter = new PostDetailImgNoAdapter<>(mContext, photosList, 1);
                holder.rlv_repeat_content.setAdapter(postDetailImgNoAdapter);
                postDetailImgNoAdapter.setiOnClickPhoto((position1, list, imageView, type, context) -> {
                    if (iOnClickLike != null) {
                        iOnClickLike.iOnClickJumpIndex(position, position1, 1, list);
                    }
                });
            } else {
                holder.rlv_repeat_content.setLayoutManager(new GridLayoutManager(mContext, 3));
                postDetailImgNoAdapter = new PostDetailImgNoAdapter<>(mContext, photosList, 2);
                holder.rlv_repeat_content.setAdapter(postDetailImgNoAdapter);
                postDetailImgNoAdapter.setiOnClickPhoto((position1, list, imageView, type, context) -> {
                    if (iOnClickLike != null) {
                        iOnClickLike.iOnClickJumpIndex(position, position1, 1, list);
                    }
                });
            }
            // As with the row's own images, iOnClickJump fires after the grid is set up.
            if (iOnClickLike != null) {
                iOnClickLike.iOnClickJump();
            }
        } else {
            // With no images, only the list is hidden, and the name and text stay visible.
            holder.rlv_repeat_content.setVisibility(View.GONE);
        }
    }

    //转贴中的机修匠贴
    private void showRepeatMechanic(CommentHolder holder, final int position) {
        // Builds the quoted mechanic post's text: its content, a blank line, then the #tag. A null
        // decoded content becomes empty so the span bounds below stay valid.
        String content = StringUtils.decode(mList.get(position).getRepeatCirclePostBaseEntity().getContent()); //详细帖子内容
        if (content == null) {
            content = "";
        }
        String serviceBaseName = mList.get(position).getRepeatCirclePostBaseEntity().getServiceBaseName(); //服务标签
        if (!StringUtils.isEmpty(serviceBaseName) && !"null".equals(serviceBaseName)) {
            serviceBaseName = "#" + serviceBaseName;
        } else {
            serviceBaseName = "";
        }
        // Example: content "abc" and tag "#oil" give "abc\n\n#oil", length 9. mechanic_one styles
        // 0 to 3 and mechanic_two styles 3 to 9, which covers the blank line and the tag. With no
        // tag, the second span covers only the two newlines.
        SpannableString spannableString = new SpannableString(content + "\n\n" + serviceBaseName);
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.mechanic_one), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.mechanic_two), content.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_repeat_content.setText(spannableString, TextView.BufferType.SPANNABLE);//显示服务标签和帖子内容
        holder.rlv_repeat_content.setLayoutManager(new BanScrollLinearLayoutManager(mContext));
        List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepList = mList.get(position).getRepeatCirclePostBaseEntity().getWorkProcedureStepList();
        if (workProcedureStepList != null && workProcedureStepList.size() > 0) {// 有维修步骤列表
            holder.rlv_repeat_content.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rlv_repeat_content.getLayoutParams();
            List<PostBean.ListBean.WorkProcedureStepListBean> list = new ArrayList<>();
            // Same rule as in showMechanicPublist: three or more steps are cut to the first three
            // in a 500dp box, and fewer steps use wrap content.
            if (workProcedureStepList.size() >= 3) {
                layoutParams.height = ScreenUtils.dipToPx(500, mContext);
                list.add(0, workProcedureStepList.get(0));
                list.add(1, workProcedureStepList.get(1));
                list.add(2, workProcedureStepList.get(2));
                workProcedureStepList = list;
            } else {//不足3条数据
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
            holder.rlv_repeat_content.setLayoutParams(layoutParams);
            postDetailWorkAdapter = new PostDetailWorkAdapter(workProcedureStepList, mContext);
            holder.rlv_repeat_content.setAdapter(postDetailWorkAdapter);
            //点击图片进入预览界面
            postDetailWorkAdapter.setiOnClickPhoto((list1, index, position1) -> {
                Intent intent = new Intent(mContext, PreviewDetailActivity.class);
                intent.putExtra("workStep", (Serializable) list1);
                intent.putExtra("index", index);//点击的图片索引
                intent.putExtra("position", position1);//步骤第几项
                mContext.startActivity(intent);
            });
        } else {// 无维修步骤列表
            // With no steps, the name line set by onBindViewHolder decides. If it has text, only
            // the step list is hidden; otherwise the whole repeat area is hidden.
            if (!StringUtils.isEmpty(holder.tv_repeat_name.getText().toString().trim())) {
                holder.rlv_repeat_content.setVisibility(View.GONE);
            } else {
                holder.rl_repeat.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {//一般行的布局
        // Order matters. The empty flag wins over everything, then the position one past the list
        // is the footer, and all other positions get the default type 0 for post rows.
        if (mEmptyType == EMPTY_VIEW) {
            return EMPTY_VIEW;
        }
        if (position == mList.size()) {
            return mLastType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows before it are added or
        // removed.
        return position;
    }

    /**
     * One listener receives likes, deletes and image taps. Each call site checks it for null, so
     * rows can bind without one.
     */
    public void setiOnClickLike(IOnClickLike iOnClickLike) {
        this.iOnClickLike = iOnClickLike;
    }

    /**
     * Returns the posts plus one footer row when the list has items. Otherwise it returns
     * mEmptyType: 1 for the empty-state row, or 0 before any list was set. Example: 10 posts give
     * 11 rows, and the last one is the footer.
     */
    @Override
    public int getItemCount() {
        // 显示列表内容，footview
        return (mList != null && mList.size() > 0) ? (mList.size() + 1) : mEmptyType;
    }

    /**
     * Updates the most recently inflated footer view, looking up its icon and text on each call.
     * Any state other than the three known ones changes nothing.
     */
    public void refreshFooter(int state) {//刷新加载更多与没有更多数据
        if (footView == null) {
            return;
        }
        ImageView ivLoading = footView.findViewById(R.id.iv_loading);
        TextView tvLoading = footView.findViewById(R.id.tv_loading);
        if (state == LOADING_MORE) {
            footView.setVisibility(View.VISIBLE);
            ivLoading.setVisibility(View.VISIBLE);
            // Starts the shared rotation on the loading icon. LOAD_FINISH clears it before hiding
            // the footer.
            ivLoading.startAnimation(mSendingAnim);
            tvLoading.setText("正在加载");
        } else if (state == NO_MORE) {
            footView.setVisibility(View.VISIBLE);
            ivLoading.setVisibility(View.GONE);
            tvLoading.setText("暂无更多数据");
        } else if (state == LOAD_FINISH) {
            ivLoading.clearAnimation();
            footView.setVisibility(View.GONE);
        }
    }

    /**
     * Footer holder. refreshFooter looks up the same views again through footView.
     */
    class NextHolder extends RecyclerView.ViewHolder {
        TextView tv_loading;
        ImageView iv_loading;

        public NextHolder(View view) {
            super(view);
            tv_loading = view.findViewById(R.id.tv_loading);
            iv_loading = view.findViewById(R.id.iv_loading);
        }
    }

    /**
     * Holder for the empty-state row, which binds no data.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the post row's views. They are looked up once when the row is inflated, then reused as
     * the holder is recycled across posts.
     */
    class CommentHolder extends RecyclerView.ViewHolder {

        public ImageView iv_user_header;
        public TextView tv_user_name;
        public TextView tv_car_name;
        TextView tv_time;
        public TextView tv_content;
        public TextView tv_location;
        public TextView tv_praise;
        public TextView tv_comment;
        public LikeButton lb_btn;
        public RelativeLayout rl_repeat;
        public TextView tv_repeat_content;
        public TextView tv_repeat_name;
        public TextView tv_show_all;
        public RecyclerView rlv_repeat_content;
        public TextView tv_location1;
        public RecyclerView rlv_img;
        public LinearLayout ll_evaluation;
        ImageView iv_delete;
        ImageView img_replace;
        MyJCVideoPlayer jz_video;
        ImageView iv_img;
        RelativeLayout rl_one_img;
        ImageView iv_play;

        public CommentHolder(View itemView) {
            super(itemView);
            iv_user_header = itemView.findViewById(R.id.iv_user_header);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_car_name = itemView.findViewById(R.id.tv_car_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_location = itemView.findViewById(R.id.tv_location);
            tv_praise = itemView.findViewById(R.id.tv_praise);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            lb_btn = itemView.findViewById(R.id.lb_btn);
            rl_repeat = itemView.findViewById(R.id.rl_repeat);
            tv_repeat_content = itemView.findViewById(R.id.tv_repeat_content);
            tv_repeat_name = itemView.findViewById(R.id.tv_repeat_name);
            tv_show_all = itemView.findViewById(R.id.tv_show_all);
            rlv_repeat_content = itemView.findViewById(R.id.rlv_repeat_content);
            tv_location1 = itemView.findViewById(R.id.tv_location1);
            rlv_img = itemView.findViewById(R.id.rlv_img);
            ll_evaluation = itemView.findViewById(R.id.ll_evaluation);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            img_replace = itemView.findViewById(R.id.img_replace);
            rl_one_img = itemView.findViewById(R.id.rl_one_img);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_play = itemView.findViewById(R.id.iv_play);
            jz_video = itemView.findViewById(R.id.jz_video);
        }
    }

    /**
     * Callbacks the hosting screen implements to act on row events.
     */
    public interface IOnClickLike {
        /**
         * isClick is true for a like and false for an unlike. Praise is the count after the
         * change, or 0 for the img_replace tap.
         */
        void iOnClickLikeButton(boolean isClick, int id, int position, int Praise);

        void iOnClickJump();

        /**
         * type is 0 for the post's own images and 1 for images in a quoted repost. positionPhoto
         * is the index of the tapped image.
         */
        void iOnClickJumpIndex(int position, int positionPhoto, int type, List<String> list);

        /**
         * Receives the position and post id chosen in the delete popup.
         */
        void iOnClickDelete(int position, int groupPostId);

        void iOnClickPhoto(int position, List<String> positionPhoto, ImageView imageView, int type, Context context, RecyclerView rlv_img);
    }
}
