/*
 * Binds a list of material posts into a RecyclerView with three row kinds: an empty-state row when
 * there is no data, one post row per item, and a trailing loading footer row. setCommentAdater or
 * setNewData swaps in the list and recomputes the empty flag. getItemCount and getItemViewType
 * derive row positions from that flag and list. onBindViewHolder fills each post row and uses the
 * private show/click helpers to pick a normal, repair-step (MECHANIC) or reposted layout. The
 * footer view is kept in a field so refreshFooter can change its loading state later, and likes,
 * deletes and image taps go out through the IOnClickLike listener while post taps start detail
 * activities directly.
 */
package com.pelteza.bba.view.material.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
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
import android.widget.PopupWindow;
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
import com.pelteza.bba.view.material.bean.MateriPostBean;
import com.pelteza.bba.view.material.popuwindow.MateriDelPopuWindow;
import com.pelteza.bba.view.postdetail.PostDetailActivity;
import com.pelteza.bba.view.postdetail.adapter.PostDetailImgNoAdapter;
import com.pelteza.bba.view.preview.PreviewDetailActivity;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.io.Serializable;
import java.util.List;

public class MaterialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type code of the empty-state row. The same value is stored in mEmptyType when the list
     * is empty, so it serves both as a flag and as a view type.
     */
    private final int EMPTY_VIEW = 1;
    private Activity mContext;
    private List<MateriPostBean.PostsListBean> mList;
    private MateriPostBean postsListBeanList;
    /**
     * Nested adapters are created afresh on every bind. These fields hold only the latest one, so
     * its photo callback can be set right after it is created.
     */
    private PostDetailWorkMaterilAdapter postDetailWorkMaterilAdapter;
    private GroupMetarlDetailImgAdapter detailImgAdapter;

    private LayoutInflater mInflater;
    private MateriDelPopuWindow materiDelPopuWindow;
    private String type;
    private final GlideUtils glideUtils;
    /**
     * Either 0 or EMPTY_VIEW, set by setCommentAdater. With EMPTY_VIEW, getItemCount returns 1 and
     * every position is the empty row; with 0 and a null list, the count is 0.
     */
    private int mEmptyType = 0;
    /**
     * View-type code of the footer row at position mList.size(). Post rows use 0 from the base
     * class, so the three view types are 0, 1 and 2.
     */
    private int mLastType = 2;
    /**
     * Status codes for refreshFooter, kept apart from the view-type codes even though LOADING_MORE
     * and NO_MORE share values with EMPTY_VIEW and mLastType.
     */
    public int LOADING_MORE = 1; //上拉加载
    int LOAD_FINISH = -1;
    int NO_MORE = 2;
    /**
     * The most recently inflated footer row. refreshFooter and onBindViewHolder act on this single
     * instance, and it stays null until the footer is first created.
     */
    private View footView = null;
    /**
     * Rotation animation for the footer spinner. It is loaded once and given a linear interpolator
     * so it turns at a constant speed.
     */
    private final Animation mSendingAnim;
    /**
     * The host window's attribute object. It is reused to dim the screen while the delete popup
     * shows and to restore it on dismiss.
     */
    private WindowManager.LayoutParams lp;
    private PostDetailImgNoAdapter postDetailImgNoAdapter;

    /**
     * Takes an Activity rather than a plain Context because it reads the window attributes here
     * and later starts activities for result. No list is set here, so rows appear only after
     * setCommentAdater or setNewData.
     */
    public MaterialAdapter(Activity context, MateriPostBean postsListBeanList, String type) {
        mContext = context;
        this.postsListBeanList = postsListBeanList;
        this.type = type;
        glideUtils = new GlideUtils();
        lp = mContext.getWindow().getAttributes();
        mInflater = LayoutInflater.from(context);
        mSendingAnim = AnimationUtils.loadAnimation(context, R.anim.jmui_rotate);
        mSendingAnim.setInterpolator(new LinearInterpolator());
        if (iOnClickLike != null) {
            iOnClickLike.iOnLoadMore();
        }
    }

    /**
     * Replaces the data and then hides the footer with LOAD_FINISH, which also stops any spinner
     * left running from a load-more request.
     */
    public void setNewData(List<MateriPostBean.PostsListBean> data, String type) {
        setCommentAdater(data, type);

        refreshFooter(LOAD_FINISH);
    }
    /**
     * Stores the list reference, derives mEmptyType from it and redraws every row. Example: 3
     * posts set mEmptyType to 0 and give 4 rows; an empty or null list sets EMPTY_VIEW and gives a
     * single empty row.
     */
    public void setCommentAdater(List<MateriPostBean.PostsListBean> list, String type) {

        mList = list;
        Log.e("setCommentAdater", (mList == null ? 0 : mList.size()) + "  ");
        if (mList != null && mList.size() > 0) {
            mEmptyType = 0;
        } else {
            mEmptyType = EMPTY_VIEW;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.e("onBindViewHolder", viewType + "   ");
        if (EMPTY_VIEW == viewType) {
            return new EmptyViewHolder(mInflater.inflate(R.layout.empty_post_son_item, parent, false));
        } else if (viewType == mLastType) {
            // footView is overwritten each time a footer holder is created, so refreshFooter
            // always targets the newest footer.
            footView = LayoutInflater.from(mContext).inflate(R.layout.vp_group_load_item, parent, false);
            return new NextHolder(footView);
        } else {
            return new MaterialViweHolder(mInflater.inflate(R.layout.vp_post_son_materi_item, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.e("onBindViewHolder", getItemViewType(position) + " ");
        if (EMPTY_VIEW == getItemViewType(position)) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // The type "self" picks the own-posts empty message and icon; any other type gets the
            // general message and icon.
            if ("self".equals(type)) {
                emptyViewHolder.tv_empty.setText("快去发布你的第一条动态吧～");
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.iv_post_no_date);
                // setCompoundDrawables needs explicit bounds, so the drawable is sized to its
                // minimum width and height before it is placed above the text.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                emptyViewHolder.tv_empty.setCompoundDrawables(null, drawable, null, null);
            } else {
                emptyViewHolder.tv_empty.setText("暂无任何帖子信息");
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.iv_post_no_message);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                emptyViewHolder.tv_empty.setCompoundDrawables(null, drawable, null, null);
            }
        } else {
            // Position mList.size() is the footer slot that getItemCount adds. Binding it hides
            // the shared footView until refreshFooter shows it again.
            if(position == mList.size()){
                footView.setVisibility(View.GONE);
            }else {
                MaterialViweHolder materialViweHolder = (MaterialViweHolder) holder;
                // A boolean login flag read from shared preferences decides whether the live like
                // button or its placeholder image is shown.
                boolean isLogin = (boolean) SharedPreferencesHelper.getInstance().getData("false", false);
                if (isLogin) {
                    materialViweHolder.lb_btn.setVisibility(View.VISIBLE);
                    materialViweHolder.img_replace.setVisibility(View.GONE);
                } else {
                    materialViweHolder.lb_btn.setVisibility(View.GONE);
                    materialViweHolder.img_replace.setVisibility(View.VISIBLE);
                }
                // Only the "self" list shows a delete icon on each post.
                if ("self".equals(type)) {
                    materialViweHolder.iv_materi_delete.setVisibility(View.VISIBLE);
                } else {
                    materialViweHolder.iv_materi_delete.setVisibility(View.GONE);
                }

                if (mList != null && mList.size() > 0) {

                    boolean reapttype = mList.get(position).isRepeatOrNot();
                    String postType = mList.get(position).getPublishPostType();
                    String name;
                    // A null or empty publisher name falls back to a fixed placeholder nickname.
                    if (mList.get(position).getPublishUserName() != null && !"".equals(mList.get(position).getPublishUserName())) {
                        name = mList.get(position).getPublishUserName();
                    } else {
                        name = "暂无昵称";
                    }

                    materialViweHolder.tv_user_name.setText(name);
                    materialViweHolder.tv_car_name.setVisibility(View.GONE);
                    String content;
                    // StringUtils decodes the content and strips blanks before the emptiness
                    // check. Text that ends up empty therefore hides the content view instead of
                    // showing a blank line.
                    content = StringUtils.replaceBlank(StringUtils.decode(mList.get(position).getContent()));
                    if (content != null && !"".equals(content)) {
                        materialViweHolder.tv_content.setVisibility(View.VISIBLE);
                        materialViweHolder.tv_content.setText(content);
                    } else {
                        materialViweHolder.tv_content.setVisibility(View.GONE);
                    }

                    // Both location views get the text. Concatenating with "" turns a null address
                    // into the text "null", and the visibility rules below keep that text hidden.
                    materialViweHolder.tv_location.setText(mList.get(position).getLocationAddress() + "");
                    materialViweHolder.tv_location1.setText(mList.get(position).getLocationAddress() + "");

                    materialViweHolder.tv_comment.setText(mList.get(position).getDiscussAmount() + "");
                    materialViweHolder.tv_praise.setText(mList.get(position).getThumbsAmount() + "");
                    if (mList.get(position).isFromEvaluation()) {
                        materialViweHolder.ll_evaluation.setVisibility(View.VISIBLE);
                    } else {
                        materialViweHolder.ll_evaluation.setVisibility(View.GONE);
                    }
                    // Loads the publisher avatar as a circle, with car_owner_header as the
                    // placeholder image.
                    glideUtils.getInstance().LoadContextCircleBitmap(mContext,
                            StringUtils.getImageUrl(mList.get(position).getPublishUserResourceUrl() + ""), materialViweHolder.iv_user_header, R.mipmap.car_owner_header);
                    String address = mList.get(position).getLocationAddress();
                    // An address equal to the placeholder string hides both location views.
                    // Otherwise MECHANIC or reposted posts use tv_location1 and other posts use
                    // tv_location, each shown only when the address is non-null, non-empty and not
                    // "null"; the other location view is always hidden.
                    if ("添加地点".equals(address)) {
                        materialViweHolder.tv_location.setVisibility(View.GONE);
                        materialViweHolder.tv_location1.setVisibility(View.GONE);
                    } else {
                        if ("MECHANIC".equals(postType) || reapttype) {
                            if (address != null && !"".equals(address) && !"null".equals(address)) {
                                materialViweHolder.tv_location1.setVisibility(View.VISIBLE);
                            } else {
                                materialViweHolder.tv_location1.setVisibility(View.GONE);
                            }
                            materialViweHolder.tv_location.setVisibility(View.GONE);
                        } else {
                            if (address != null && !"".equals(address) && !"null".equals(address)) {
                                materialViweHolder.tv_location.setVisibility(View.VISIBLE);
                            } else {
                                materialViweHolder.tv_location.setVisibility(View.GONE);
                            }
                            materialViweHolder.tv_location1.setVisibility(View.GONE);
                        }
                    }
                    // The like state and count colour come from the bean at bind time. The
                    // listener below then updates the shown count locally without touching the
                    // bean.
                    materialViweHolder.lb_btn.setLiked(mList.get(position).isThumbsOrNot());
                    if (mList.get(position).isThumbsOrNot()) {
                        materialViweHolder.tv_praise.setTextColor(Color.parseColor("#FF9E23"));
                    } else {
                        materialViweHolder.tv_praise.setTextColor(Color.parseColor("#637280"));
                    }
                    materialViweHolder.lb_btn.setOnLikeListener(new OnLikeListener() {
                        @Override
                        public void liked(LikeButton likeButton) {
                            // The new count comes from the text on screen, not from the bean: "12"
                            // becomes 13, and an empty text counts as 0. The listener then gets
                            // the post id, the position and the new count.
                            String s = materialViweHolder.tv_praise.getText().toString();
                            if (s == null || "".equals(s)) {
                                s = "0";
                            }
                            int PraiseCount = Integer.parseInt(s) + 1;
                            materialViweHolder.tv_praise.setTextColor(Color.parseColor("#FF9E23"));
                            materialViweHolder.tv_praise.setText(PraiseCount + "");
                            if (iOnClickLike != null) {
                                iOnClickLike.iOnClickLikeButton(true, mList.get(position).getId(), position, PraiseCount);
                            }
                        }

                        @Override
                        public void unLiked(LikeButton likeButton) {
                            // Mirrors liked: the shown count drops by one, for example "13"
                            // becomes 12, and the default colour returns.
                            String s = materialViweHolder.tv_praise.getText().toString();
                            if (s == null || "".equals(s)) {
                                s = "0";
                            }
                            final int PraiseCount = Integer.parseInt(s) - 1;
                            materialViweHolder.tv_praise.setTextColor(Color.parseColor("#637280"));
                            materialViweHolder.tv_praise.setText(PraiseCount + "");

                            if (iOnClickLike != null) {
                                iOnClickLike.iOnClickLikeButton(false, mList.get(position).getId(), position, PraiseCount);
                            }
                        }
                    });

                    materialViweHolder.iv_materi_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //删除PopuWindow
                            final MateriDelPopuWindow materiDelPopuWindow = new MateriDelPopuWindow(mContext, position, mList.get(position).getId());
                            materiDelPopuWindow.showAsDropDown(materialViweHolder.iv_materi_delete, -150, -180, Gravity.LEFT);
                            lp.alpha = 0.7f;
                            mContext.getWindow().setAttributes(lp);
                            materiDelPopuWindow.setmOnItemClick(new MateriDelPopuWindow.OnItemClick() {
                                @Override
                                public void onClicks(int position, int postId) {
                                    if (materiDelPopuWindow != null) {
                                        materiDelPopuWindow.dismiss();
                                    }
                                    if (iOnClickLike != null) {
                                        iOnClickLike.iOnClickDelete(position, postId);
                                    }
                                }
                            });
                            materiDelPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // Resets the shared attribute object to full opacity before
                                    // writing it back to the window.
                                    lp.alpha = 1f;
                                    if (mContext != null) {
                                        mContext.getWindow().setAttributes(lp);
                                    }
                                }
                            });
                        }
                    });

                    // Shows the creation time as a relative time string from DateUtils.
                    String timeAge = DateUtils.getTimeAfter(mList.get(position).getMgtCreate());
                    materialViweHolder.tv_time.setText("" + timeAge);
                    Log.e("MECHANIC", "11111");
                    // Chooses one of three layouts. MECHANIC posts show their own work steps;
                    // reposts show the original post in the repeat block; all other posts hide the
                    // repeat block and open the detail screen on tap. A post that is both MECHANIC
                    // and a repost gets the MECHANIC layout.
                    if ("MECHANIC".equals(postType) || mList.get(position).isRepeatOrNot()) {
                        if ("MECHANIC".equals(postType)) {
                            //维修发布
                            showMechanicPublist(materialViweHolder, position);
                        } else {
                            //转发发布
                            materialViweHolder.rl_repeat.setVisibility(View.VISIBLE);
                            // A missing original entity means the source post is gone. Only the
                            // notice text remains, and the name, the nested list and the show-all
                            // link are hidden, which also keeps the show-all handler from being
                            // reached without an entity.
                            if (mList.get(position).getRepeatCirclePostBaseEntity() != null) {
                                materialViweHolder.tv_show_all.setVisibility(View.VISIBLE);
                                materialViweHolder.rlv_repeat_content.setVisibility(View.VISIBLE);
                                materialViweHolder.tv_repeat_name.setVisibility(View.VISIBLE);
                                materialViweHolder.tv_repeat_content.setVisibility(View.VISIBLE);
                                materialViweHolder.rlv_repeat_content.setVisibility(View.VISIBLE);
                                // An empty name or introduction falls back to a placeholder, and
                                // the header reads "@name(introduction)".
                                String publishName = StringUtils.isEmpty(mList.get(position).getRepeatCirclePostBaseEntity().getPublishUserName()) ? "暂无昵称" : mList.get(position).getRepeatCirclePostBaseEntity().getPublishUserName();
                                String introduction = StringUtils.isEmpty(mList.get(position).getRepeatCirclePostBaseEntity().getPublicUserIntroduction()) ? "暂无数据" : mList.get(position).getRepeatCirclePostBaseEntity().getPublicUserIntroduction();
                                String repeatPostType = mList.get(position).getRepeatCirclePostBaseEntity().getPublishPostType();
                                materialViweHolder.tv_repeat_content.setText(StringUtils.decode(mList.get(position).getRepeatCirclePostBaseEntity().getContent()));
                                materialViweHolder.tv_repeat_name.setText("@" + publishName + "(" + introduction + ")");
                                // The original post's own type decides whether the nested list
                                // shows work steps or an image grid.
                                if ("MECHANIC".equals(repeatPostType)) {
                                    showRepeatMechanic(materialViweHolder, position);
                                } else {
                                    showRepeatNormal(materialViweHolder, position);
                                }
                            } else {
                                materialViweHolder.tv_repeat_name.setVisibility(View.GONE);
                                materialViweHolder.rlv_repeat_content.setVisibility(View.GONE);
                                materialViweHolder.tv_show_all.setVisibility(View.GONE);
                                materialViweHolder.tv_repeat_content.setVisibility(View.VISIBLE);
                                materialViweHolder.tv_repeat_content.setText("抱歉，原帖已被作者删除～");
                            }
                            // Click handlers are wired for every repost, whether or not the
                            // original still exists.
                            clickRepeatGroup(materialViweHolder, position);
                        }
                    } else {
                        materialViweHolder.rl_repeat.setVisibility(View.GONE);
                        // Plain posts open PostDetailActivity for result with request code 400.
                        // The intent carries the post's id, group, publisher, type, repost flag
                        // and position.
                        materialViweHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, PostDetailActivity.class);
                                intent.putExtra("circlePostBaseId", mList.get(position).getId());
                                intent.putExtra("circleGroupId", mList.get(position).getCircleGroupId());
                                intent.putExtra("publishUserId", mList.get(position).getPublishUserId());
                                intent.putExtra("publishPostType", mList.get(position).getPublishPostType());
                                intent.putExtra("repeatOrNot", mList.get(position).isRepeatOrNot());
                                intent.putExtra("position", position);
                                mContext.startActivityForResult(intent, 400);

                            }
                        });
                    }
                    // Image grid by count: 1 image uses a vertical list with mode 0; 2 or 4 use
                    // two columns with mode 1; 3, 5 or more use three columns with mode 2, so 6
                    // images get three columns. This block runs after the layout branch, so it can
                    // make rlv_img visible again after showMechanicPublist hid it.
                    List<MateriPostBean.PostsListBean.ResourceListBean> resourceList = mList.get(position).getResourceList();
                    if (resourceList != null && resourceList.size() > 0) {
                        materialViweHolder.rlv_img.setVisibility(View.VISIBLE);
                        if (resourceList.size() == 1) {
                            materialViweHolder.rlv_img.setLayoutManager(new LinearLayoutManager(mContext));
                            detailImgAdapter = new GroupMetarlDetailImgAdapter(mContext, resourceList, 0);
                            materialViweHolder.rlv_img.setAdapter(detailImgAdapter);
                        } else {
                            if (resourceList.size() % 2 == 0 && resourceList.size() <= 4) {
                                materialViweHolder.rlv_img.setLayoutManager(new GridLayoutManager(mContext, 2));
                                detailImgAdapter = new GroupMetarlDetailImgAdapter(mContext, resourceList, 1);
                                materialViweHolder.rlv_img.setAdapter(detailImgAdapter);
                            } else {
                                //三张和多张走这里
                                materialViweHolder.rlv_img.setLayoutManager(new GridLayoutManager(mContext, 3));
                                detailImgAdapter = new GroupMetarlDetailImgAdapter(mContext, resourceList, 2);
                                materialViweHolder.rlv_img.setAdapter(detailImgAdapter);

                            }
                        }
                        // The photo callback is set on the adapter just created for this row. Taps
                        // report the row position, the tapped index, the value 3 and the URL list.
                        detailImgAdapter.setiOnClickPhoto(new GroupMetarlDetailImgAdapter.IOnClickPhoto() {
                            @Override
                            public void iOnClickPhotoShow(int mPosition, List<String> mStrings, ImageView imageView, int type, Context context) {
                                if (iOnClickLike != null) {
                                    iOnClickLike.iOnClickJumpIndex(position, mPosition, 3, mStrings);
                                }
                            }
                        });
                    } else {
                        materialViweHolder.rlv_img.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Lays out the original post's images inside the repeat block. The height is reset to
     * WRAP_CONTENT first because a recycled holder may still carry the fixed height that the
     * step-list helpers set on this same view.
     */
    private void showRepeatNormal(final MaterialViweHolder materialViweHolder, int position) {
        RelativeLayout.LayoutParams repeatNormal = (RelativeLayout.LayoutParams) materialViweHolder.rlv_repeat_content.getLayoutParams();
        repeatNormal.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        materialViweHolder.rlv_repeat_content.setLayoutParams(repeatNormal);
        // The grid choice differs from the main image grid. Any even count uses two columns, so 6
        // images get two columns here, while odd counts above one use three columns.
        List resourceList = mList.get(position).getRepeatCirclePostBaseEntity().getResourceList();
        if (resourceList != null && resourceList.size() > 0) {
            if (resourceList.size() == 1) {
                materialViweHolder.rlv_repeat_content.setLayoutManager(new LinearLayoutManager(mContext));
                postDetailImgNoAdapter = new PostDetailImgNoAdapter(mContext, resourceList, 0);
                materialViweHolder.rlv_repeat_content.setAdapter(postDetailImgNoAdapter);
            } else {
                if (resourceList.size() % 2 == 0) {
                    materialViweHolder.rlv_repeat_content.setLayoutManager(new GridLayoutManager(mContext, 2));
                    postDetailImgNoAdapter = new PostDetailImgNoAdapter(mContext, resourceList, 1);
                    materialViweHolder.rlv_repeat_content.setAdapter(postDetailImgNoAdapter);
                } else {
                    materialViweHolder.rlv_repeat_content.setLayoutManager(new GridLayoutManager(mContext, 3));
                    postDetailImgNoAdapter = new PostDetailImgNoAdapter(mContext, resourceList, 2);
                    materialViweHolder.rlv_repeat_content.setAdapter(postDetailImgNoAdapter);

                }
            }
            // Image taps report the row position, the tapped item, the value 4 and the URL list.
            postDetailImgNoAdapter.setiOnClickPhoto(new PostDetailImgNoAdapter.IOnClickPhoto() {
                @Override
                public void iOnClickPhotoShow(int item, List<String> mStrings, ImageView imageView, int itemPosition, Context context) {
                    if (iOnClickLike != null) {
                        iOnClickLike.iOnClickJumpIndex(position, item, 4, mStrings);
                    }

                }
            });
        } else {
            // Without images the nested list is hidden, leaving only the repost name and text.
            materialViweHolder.rlv_repeat_content.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the original post's work steps in the repeat block using BanScrollLinearLayoutManager.
     * Three or more steps get a fixed height from ScreenUtils.dipToPx(550, ...), and fewer steps
     * wrap their content. Photo taps go to the listener, while step previews start
     * PreviewDetailActivity with the whole step list, the tapped index and the item position.
     */
    private void showRepeatMechanic(MaterialViweHolder materialViweHolder, final int position) {
        materialViweHolder.rlv_repeat_content.setVisibility(View.VISIBLE);
        materialViweHolder.rlv_repeat_content.setLayoutManager(new BanScrollLinearLayoutManager(mContext));
        List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> workProcedureStepList = mList.get(position).getRepeatCirclePostBaseEntity().getWorkProcedureStepList();
        if (workProcedureStepList != null && workProcedureStepList.size() > 0) {
            RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) materialViweHolder.rlv_repeat_content.getLayoutParams();
            if (workProcedureStepList.size() >= 3) {
                parentParams.height = ScreenUtils.dipToPx(550, mContext);
            } else {
                parentParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
            materialViweHolder.rlv_repeat_content.setLayoutParams(parentParams);
            postDetailWorkMaterilAdapter = new PostDetailWorkMaterilAdapter(workProcedureStepList, mContext);
            materialViweHolder.rlv_repeat_content.setAdapter(postDetailWorkMaterilAdapter);
            postDetailWorkMaterilAdapter.setiOnClickPhoto(new PostDetailWorkMaterilAdapter.IOnClickPhoto() {
                @Override
                public void iOnClickPhotoShow(int index, List<String> mStrings, ImageView imageView, int itemPosition, Context context, RecyclerView recyclerView) {
                    if (iOnClickLike != null) {
                        iOnClickLike.iOnClickPhoto(index, mStrings, imageView, itemPosition, context, recyclerView);
                    }
                }

                @Override
                public void iOnClickItemPreview(List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> workProcedureStepList, int index, int itemPosition) {
                    Intent intent = new Intent(mContext, PreviewDetailActivity.class);
                    intent.putExtra("from", "materi");
                    // The cast throws ClassCastException at run time if the list's class is not
                    // Serializable.
                    intent.putExtra("workStep", (Serializable) workProcedureStepList);
                    intent.putExtra("index", index);
                    intent.putExtra("position", itemPosition);
                    mContext.startActivity(intent);
                }
            });
        } else {
            // With no steps, a blank repost name hides the whole repeat block; otherwise only the
            // nested list is hidden, so the name and text stay visible.
            if (StringUtils.isEmpty(materialViweHolder.tv_repeat_name.getText().toString().trim())) {
                materialViweHolder.rl_repeat.setVisibility(View.GONE);
            } else {
                materialViweHolder.rlv_repeat_content.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 维修发布
     * @param viewHolder
     * @param position
     */
    private void showMechanicPublist(MaterialViweHolder viewHolder, final int position) {
        // Turns the repeat block into the host for the post's own work steps, hiding the post's
        // own images and the repost name. Taps on the row, the show-all link and the repeat block
        // all open this post's detail screen for result with code 400.
        viewHolder.rlv_img.setVisibility(View.GONE);
        viewHolder.rl_repeat.setVisibility(View.VISIBLE);
        viewHolder.tv_repeat_name.setVisibility(View.GONE);
        viewHolder.rlv_repeat_content.setVisibility(View.VISIBLE);
        viewHolder.rlv_repeat_content.setLayoutManager(new BanScrollLinearLayoutManager(mContext));
        List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> workProcedureStepList = mList.get(position).getWorkProcedureStepList();
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null entry at this position shows a toast instead of opening the detail
                // screen.
                if (mList.get(position) != null) {
                    Intent intent = new Intent(mContext, PostDetailActivity.class);
                    intent.putExtra("circlePostBaseId", mList.get(position).getId());
                    intent.putExtra("circleGroupId", mList.get(position).getCircleGroupId());
                    intent.putExtra("publishUserId", mList.get(position).getPublishUserId());
                    intent.putExtra("publishPostType", mList.get(position).getPublishPostType());
                    intent.putExtra("repeatOrNot", mList.get(position).isRepeatOrNot());
                    intent.putExtra("position", position);
                    mContext.startActivityForResult(intent, 400);
                } else {
                    ToastUtils.showMessage("帖子被删除了~");
                }
            }
        });

        viewHolder.tv_show_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PostDetailActivity.class);
                intent.putExtra("circlePostBaseId", mList.get(position).getId());
                intent.putExtra("circleGroupId", mList.get(position).getCircleGroupId());
                intent.putExtra("publishUserId", mList.get(position).getPublishUserId());
                intent.putExtra("publishPostType", mList.get(position).getPublishPostType());
                intent.putExtra("repeatOrNot", mList.get(position).isRepeatOrNot());
                intent.putExtra("position", position);
                mContext.startActivityForResult(intent, 400);
            }
        });
        viewHolder.rl_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList.get(position) != null) {
                    Intent intent = new Intent(mContext, PostDetailActivity.class);
                    intent.putExtra("circlePostBaseId", mList.get(position).getId());
                    intent.putExtra("circleGroupId", mList.get(position).getCircleGroupId());
                    intent.putExtra("publishUserId", mList.get(position).getPublishUserId());
                    intent.putExtra("publishPostType", mList.get(position).getPublishPostType());
                    intent.putExtra("repeatOrNot", mList.get(position).isRepeatOrNot());
                    intent.putExtra("position", position);
                    mContext.startActivityForResult(intent, 400);
                } else {
                    ToastUtils.showMessage("帖子被删除了~");
                }
            }
        });
        if (workProcedureStepList != null && workProcedureStepList.size() > 0) {
            RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) viewHolder.rlv_repeat_content.getLayoutParams();
            // Uses the same height rule as showRepeatMechanic: for example, 4 steps get the fixed
            // dipToPx(550) height and 2 steps wrap their content.
            if (workProcedureStepList.size() >= 3) {
                parentParams.height = ScreenUtils.dipToPx(550, mContext);
            } else {
                parentParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
            viewHolder.rlv_repeat_content.setLayoutParams(parentParams);
            viewHolder.tv_show_all.setVisibility(View.VISIBLE);
            viewHolder.tv_repeat_content.setVisibility(View.VISIBLE);
            // The repeat text line shows the service name prefixed with "#".
            viewHolder.tv_repeat_content.setText("#" + mList.get(position).getServiceBaseName());
            postDetailWorkMaterilAdapter = new PostDetailWorkMaterilAdapter(workProcedureStepList, mContext);
            viewHolder.rlv_repeat_content.setAdapter(postDetailWorkMaterilAdapter);
            postDetailWorkMaterilAdapter.setiOnClickPhoto(new PostDetailWorkMaterilAdapter.IOnClickPhoto() {
                @Override
                public void iOnClickPhotoShow(int index, List<String> mStrings, ImageView imageView, int itemPosition, Context context, RecyclerView recyclerView) {
                    Log.e("preview", "1111");
                    if (iOnClickLike != null) {
                        iOnClickLike.iOnClickPhoto(index, mStrings, imageView, itemPosition, context, recyclerView);
                    }
                }

                @Override
                public void iOnClickItemPreview(List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> workProcedureStepList, int index, int itemPosition) {
                    Log.e("preview", "222222");
                    Intent intent = new Intent(mContext, PreviewDetailActivity.class);
                    intent.putExtra("from", "materi");
                    intent.putExtra("workStep", (Serializable) workProcedureStepList);
                    intent.putExtra("index", index);
                    intent.putExtra("position", itemPosition);
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Without steps the whole repeat block is hidden, so the post shows only its header
            // and text.
            viewHolder.rl_repeat.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the three tap targets of a repost row. Show-all opens the original post, using the
     * repeat entity's id, group, publisher and type, with the repost flag false; that link is
     * visible only when the entity exists.
     */
    private void clickRepeatGroup(MaterialViweHolder viewHolder, final int position) {
        viewHolder.tv_show_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PostDetailActivity.class);
                intent.putExtra("circlePostBaseId", mList.get(position).getRepeatCirclePostBaseEntity().getId());
                intent.putExtra("circleGroupId", mList.get(position).getRepeatCirclePostBaseEntity().getCircleGroupId());
                intent.putExtra("publishUserId", mList.get(position).getRepeatCirclePostBaseEntity().getPublishUserId());
                intent.putExtra("publishPostType", mList.get(position).getRepeatCirclePostBaseEntity().getPublishPostType());
                intent.putExtra("repeatOrNot", false);
                intent.putExtra("position", position);
                mContext.startActivityForResult(intent, 400);
            }
        });
        // The repeat block opens the reposting post itself with the flag false, using plain
        // startActivity and no position, or shows a toast when the original is gone.
        viewHolder.rl_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList.get(position).getRepeatCirclePostBaseEntity() != null) {
                    Intent intent = new Intent(mContext, PostDetailActivity.class);
                    intent.putExtra("circlePostBaseId", mList.get(position).getId());
                    intent.putExtra("circleGroupId", mList.get(position).getCircleGroupId());
                    intent.putExtra("publishUserId", mList.get(position).getPublishUserId());
                    intent.putExtra("publishPostType", mList.get(position).getPublishPostType());
                    intent.putExtra("repeatOrNot", false);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.showMessage("帖子被删除了~");
                }
            }
        });
        // The rest of the row opens the reposting post for result with its real repost flag and
        // its position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PostDetailActivity.class);
                intent.putExtra("circlePostBaseId", mList.get(position).getId());
                intent.putExtra("circleGroupId", mList.get(position).getCircleGroupId());
                intent.putExtra("publishUserId", mList.get(position).getPublishUserId());
                intent.putExtra("publishPostType", mList.get(position).getPublishPostType());
                intent.putExtra("repeatOrNot", mList.get(position).isRepeatOrNot());
                intent.putExtra("position", position);
                mContext.startActivityForResult(intent, 400);
            }
        });
    }


    /**
     * Reserves one extra slot for the footer whenever there is data, so 5 posts give 6 rows. With
     * no data it returns mEmptyType, which is 1 after an empty list was set and 0 before any list
     * was set.
     */
    @Override
    public int getItemCount() {
        // 先加1,有可能是footer,先占位.
        return mList != null && mList.size() > 0 ? mList.size() + 1 : mEmptyType;
    }

    /**
     * Ids are the positions themselves, so an item's id changes when items shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Checks the empty flag first, so mList.size() is not read for the empty row. Otherwise the
     * last slot gets mLastType and post rows get the base class value 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (mEmptyType == EMPTY_VIEW) {
            return EMPTY_VIEW;
        } else if (position == mList.size()) {
            return mLastType;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * 点赞等操作监听
     */
    private IOnClickLike iOnClickLike;

    /**
     * Registers the single receiver for likes, deletes and image taps. Every call site checks it
     * for null, so events raised before registration are dropped.
     */
    public void setiOnClickLike(IOnClickLike iOnClickLike) {
        this.iOnClickLike = iOnClickLike;
    }

    /**
     * Callbacks raised by the rows: like toggles with the new count, confirmed deletes, work-step
     * photo taps, and image taps that carry a source marker (3 for the post's own images, 4 for a
     * repost's original images).
     */
    public interface IOnClickLike {
        void iOnClickLikeButton(boolean isLike, int id, int position, int PraiseCount);

        public void iOnClickDelete(int position, int postId);

        public void itemClick(int id, int postId);

        public void iOnClickPhoto(int i, List<String> mStrings, ImageView imageView, int position, Context context, RecyclerView recyclerView);

        public void iOnClickJumpIndex(int position, int i, int talag, List<String> mStrings);

        public void iOnLoadMore();

    }

    /**
     * Holder for the single empty-state row; only its text view is bound.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_empty;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            tv_empty = itemView.findViewById(R.id.tv_empty);
        }
    }

    /**
     * Holds every view a post row uses. Holders are reused across post kinds, which is why the
     * bind code sets visibilities explicitly rather than relying on the layout defaults.
     */
    public class MaterialViweHolder extends RecyclerView.ViewHolder {
        private ImageView iv_materi_delete;
        private RelativeLayout rl_repeat;
        private TextView tv_time;
        private ImageView iv_user_header;
        private TextView tv_content;
        private TextView tv_car_name;
        private RecyclerView rlv_img;
        private TextView tv_user_name;
        private TextView tv_location;
        private TextView tv_praise;
        TextView tv_comment;
        TextView tv_repeat_content;
        TextView tv_repeat_name;
        RecyclerView rlv_repeat_content;
        LikeButton lb_btn;
        private TextView tv_delete;
        LinearLayout ll_evaluation;
        TextView tv_location1;
        TextView tv_show_all;
        ImageView img_replace;
        public MaterialViweHolder(View view) {
            super(view);
            iv_materi_delete = (ImageView) view.findViewById(R.id.iv_delete);
            tv_delete = view.findViewById(R.id.tv_delete);
            rl_repeat = (RelativeLayout) view.findViewById(R.id.rl_repeat);
            tv_time = view.findViewById(R.id.tv_time);
            iv_user_header = (ImageView) view.findViewById(R.id.iv_user_header);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_car_name = (TextView) view.findViewById(R.id.tv_car_name);
            rlv_img = (RecyclerView) view.findViewById(R.id.rlv_img);
            tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
            tv_location = (TextView) view.findViewById(R.id.tv_location);
            tv_praise = (TextView) view.findViewById(R.id.tv_praise);
            rlv_repeat_content = view.findViewById(R.id.rlv_repeat_content);
            tv_comment = view.findViewById(R.id.tv_comment);
            tv_repeat_content = (TextView) view.findViewById(R.id.tv_repeat_content);
            tv_repeat_name = view.findViewById(R.id.tv_repeat_name);
            lb_btn = view.findViewById(R.id.lb_btn);
            ll_evaluation = (LinearLayout) view.findViewById(R.id.ll_evaluation);
            tv_location1 = (TextView) view.findViewById(R.id.tv_location1);
            tv_show_all = view.findViewById(R.id.tv_show_all);
            img_replace = view.findViewById(R.id.img_replace);
        }
    }

    /**
     * Holder for the footer row. refreshFooter looks up the same views again through footView
     * rather than through this holder.
     */
    class NextHolder extends RecyclerView.ViewHolder {

        TextView tv_loading;
        ImageView iv_loading;

        public NextHolder(View convertView) {
            super(convertView);
            tv_loading = (TextView) convertView.findViewById(R.id.tv_loading);
            iv_loading = (ImageView) convertView.findViewById(R.id.iv_loading);
        }
    }

    /**
     * Switches the footer between a spinning "loading" state, a "no more data" text and hidden. It
     * does nothing until a footer has been inflated, and any status other than the three codes
     * leaves the footer unchanged.
     */
    public void refreshFooter(int status) {
        if (footView == null) {
            return;
        }
        ImageView loadAnim = (ImageView) footView.findViewById(R.id.iv_loading);
        TextView footText = (TextView) footView.findViewById(R.id.tv_loading);
        if (status == LOADING_MORE) {
            footView.setVisibility(View.VISIBLE);
            loadAnim.setVisibility(View.VISIBLE);
            // The spinner animation starts only in the loading state and is cleared when loading
            // finishes, so it does not keep running on a hidden view.
            loadAnim.startAnimation(mSendingAnim);
            footText.setText("正在加载");
        } else if (status == NO_MORE) {
            footView.setVisibility(View.VISIBLE);
            loadAnim.setVisibility(View.GONE);
            footText.setText("暂无更多数据");
        } else if (status == LOAD_FINISH) {
            loadAnim.clearAnimation();
            footView.setVisibility(View.GONE);
        }
    }
}
