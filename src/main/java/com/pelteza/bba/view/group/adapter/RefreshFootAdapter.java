/*
 * Shows posts in a RecyclerView with a load-more footer and a blank spacer at the end that
 * stretches as the user drags past the bottom. A touch listener on the list measures the upward
 * drag, resizes the spacer through notifyEmptyView, and switches the footer text through
 * changeMoreStatus. On release, the spacer shrinks back over about 500 ms on a background thread,
 * and the load-more Runnable runs if the drag reached the spacer. The loading flag stays set from
 * that run until the caller invokes stopLoadMore, and while it is set no status change or further
 * callback can happen.
 */
package com.pelteza.bba.view.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.view.group.bean.PostBean;
import com.like.LikeButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * With 3 entries the count is 5. Positions 0 to 2 are items, position 3 is the load-more footer
 * and position 4 is the blank spacer whose height follows the drag.
 */
public class RefreshFootAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private static final int TYPE_ITEM = 0;//普通Item View
    private static final int TYPE_FOOTER = 1;//底部FootView
    private static final int TYPE_FOOTER_EMPTY = 2;//底部EmptyView
    private static final int TYPE_EMPTY = 3;//无数据时的EmptyView
    private List<PostBean.ListBean> mList;
    private LayoutInflater mInflater;
    /**
     * Start time of the most recent shrink animation; starting a new one overwrites it, which ends
     * the loop of any earlier one.
     */
    private long TimeFlag;
    /**
     * Current spacer height in pixels, read by onBindViewHolder for the last row; it starts at 1.
     */
    private int eview_height = 1;
    private RecyclerView parent;//用于动态改变尾布局大小
    /**
     * startY is 0 until the first move event that sees the spacer, and that event's y becomes the
     * origin of the drag.
     */
    private int startY, nowY;
    /**
     * Footer states: idle prompt, loading in progress, and release-to-load; onBindViewHolder maps
     * each to its text.
     */
    public static final int SATUS_PULLUP_LOAD_MORE = 0;
    public static final int SATUS_LOADING_MORE = 1;
    public static final int SATUS_UP_LOADING_MORE = 2;
    private int load_more_status = SATUS_PULLUP_LOAD_MORE;
    /**
     * Set while a drag has the spacer in view, so that the next ACTION_UP starts a load.
     */
    private boolean loadmare;
    /**
     * True from the moment the load callback runs until stopLoadMore; while true, changeMoreStatus
     * ignores requests and the touch handler starts no load.
     */
    private boolean loading;

    /**
     * The touch listener is attached here, so each adapter instance takes over the given
     * RecyclerView's touch handling for drag tracking.
     */
    public RefreshFootAdapter(Context context, RecyclerView parent, Runnable onloadmore) {
        this.parent = parent;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mList = new ArrayList<>();
        parent.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        nowY = (int) event.getY();
                        // The last visible position plus one equals the item count only when the
                        // spacer row, which is always the last row, is on screen.
                        if (getItemCount() == ((LinearLayoutManager) parent.getLayoutManager()).findLastVisibleItemPosition() + 1) {
                            if (startY == 0)
                                startY = nowY;
                            // Dragging up by 130 px gives a spacer height of 100 px. Dragging down
                            // past the origin gives 0.
                            float dis = Math.max(0f, (nowY - startY) / -1.3f);
                            notifyEmptyView((int) dis);

                            // While a load is running the spacer still follows the finger, but the
                            // footer text and the load flag are left unchanged.
                            if (loading)
                                return false;
                            changeMoreStatus(SATUS_UP_LOADING_MORE);
                            loadmare = true;
                        } else {
                            // Scrolling away from the bottom cancels a pending load and resets the
                            // origin, so the next drag measures from a new start.
                            loadmare = false;
                            if (loading)
                                return false;
                            changeMoreStatus(SATUS_PULLUP_LOAD_MORE);
                            startY = 0;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // The spacer shrinks on every release, whether or not a load starts.
                        resetEmptyView();
                        if (loadmare) {
                            if (loading)
                                return false;
                            // The status must change before loading becomes true, because
                            // changeMoreStatus returns early while loading is set.
                            changeMoreStatus(SATUS_LOADING_MORE);
                            if (onloadmore != null)
                                if (!loading) {
                                    loading = true;
                                    onloadmore.run();
                                }
                        }
                        startY = 0;
                        break;
                }
                // Returning false leaves the event to the RecyclerView, so normal scrolling keeps
                // working alongside this tracking.
                return false;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list gives the single row that getItemCount reports in that case the
        // empty-data layout.
        if (mList == null || mList.size() == 0)
            return TYPE_EMPTY;
        // The last row is the spacer and the one before it is the footer; for example, with 3
        // entries the count is 5, so position 4 is the spacer and position 3 the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER_EMPTY;
        } else if (position + 2 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new CommentHolder(mInflater.inflate(R.layout.vp_post_son_materi_item, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            return new NextHolder(mInflater.inflate(R.layout.vp_group_load_item, parent, false));
        } else if (viewType == TYPE_FOOTER_EMPTY) {
            return new FootEmptyHolder(mInflater.inflate(R.layout.vp_group_empty_item, parent, false));
        } else {
            return new EmptyHolder(mInflater.inflate(R.layout.empty_post_son_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the footer and the spacer take data here; item rows are inflated but get nothing
        // bound.
        if (holder instanceof NextHolder) {
            NextHolder nextHolder = (NextHolder) holder;
            switch (load_more_status) {
                case SATUS_PULLUP_LOAD_MORE:
                    nextHolder.tv_loading.setText("上拉加载更多...");
                    break;
                case SATUS_UP_LOADING_MORE:
                    nextHolder.tv_loading.setText("松开加载更多数据...");
                    break;
                case SATUS_LOADING_MORE:
                    nextHolder.tv_loading.setText("正在加载更多数据...");
                    break;
            }
        } else if (holder instanceof FootEmptyHolder) {
            ((FootEmptyHolder) holder).empty.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, eview_height));
        } else if (holder instanceof CommentHolder) {

        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows are added only when entries exist; an empty or null list gives exactly
        // one row.
        return (mList != null && mList.size() > 0) ? (mList.size() + 2) : 1;
    }

    class NextHolder extends RecyclerView.ViewHolder {

        TextView tv_loading;
        ImageView iv_loading;

        public NextHolder(View itemView) {
            super(itemView);
            tv_loading = itemView.findViewById(R.id.tv_loading);
            iv_loading = itemView.findViewById(R.id.iv_loading);
        }
    }

    /**
     * 底部
     */
    public static class FootEmptyHolder extends RecyclerView.ViewHolder {

        private View empty;

        public FootEmptyHolder(View itemView) {
            super(itemView);
            // The spacer's height is applied to this inner view, not to itemView.
            empty = itemView.findViewById(R.id.v_empty);
        }
    }

    class CommentHolder extends RecyclerView.ViewHolder {
        public ImageView iv_user_header;//用户头像
        public TextView tv_user_name;//用户名字
        public TextView tv_car_name;//用户车型名称
        TextView tv_time;//发布时间
        public TextView tv_content;//帖子的内容
        public TextView tv_location1;
        public TextView tv_location, tv_praise, tv_comment;//帖子的定位
        public LikeButton lb_btn;//帖子点赞按钮
        public RelativeLayout rl_repeat;
        public TextView tv_repeat_content;
        public TextView tv_repeat_name;
        public TextView tv_show_all;
        public RecyclerView rlv_repeat_content;
        public RecyclerView rlv_img;
        public LinearLayout ll_evaluation;//评论
        ImageView img_replace, iv_delete;//替车圈图标

        public CommentHolder(View itemView) {
            super(itemView);
            iv_user_header = (ImageView) itemView.findViewById(R.id.iv_user_header);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_car_name = (TextView) itemView.findViewById(R.id.tv_car_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_location = (TextView) itemView.findViewById(R.id.tv_location);
            tv_praise = (TextView) itemView.findViewById(R.id.tv_praise);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
            lb_btn = (LikeButton) itemView.findViewById(R.id.lb_btn);

            rl_repeat = (RelativeLayout) itemView.findViewById(R.id.rl_repeat);
            tv_repeat_content = (TextView) itemView.findViewById(R.id.tv_repeat_content);
            tv_repeat_name = (TextView) itemView.findViewById(R.id.tv_repeat_name);
            tv_show_all = (TextView) itemView.findViewById(R.id.tv_show_all);
            rlv_repeat_content = (RecyclerView) itemView.findViewById(R.id.rlv_repeat_content);
            tv_location1 = (TextView) itemView.findViewById(R.id.tv_location1);
            rlv_img = (RecyclerView) itemView.findViewById(R.id.rlv_img);
            ll_evaluation = (LinearLayout) itemView.findViewById(R.id.ll_evaluation);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            img_replace = (ImageView) itemView.findViewById(R.id.img_replace);
        }
    }

    class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    private void notifyEmptyView(int h) {
        eview_height = h;
        // The last position is the spacer whenever the list has entries, so only that row is
        // rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    private void resetEmptyView() {
        // The start height is captured once so that every step scales from the same value and not
        // from the last step's result.
        final int startHeight = eview_height;

        new Thread(new Runnable() {

            @Override
            public void run() {
                long time = new Date().getTime();
                // Only the loop whose time equals TimeFlag keeps running, so a second release
                // during an animation ends the first one.
                TimeFlag = time;
                long time2 = new Date().getTime();
                // 500ms内逐步缩小尾部空白高度
                while (time + 500 > time2 && TimeFlag == time) {
                    time2 = new Date().getTime();
                    int dt = (int) (time2 - time);// 过去的时间
                    // Height changes and notify calls are posted to the list's UI thread because
                    // this loop runs on a background thread.
                    parent.post(new Runnable() {

                        @Override
                        public void run() {
                            // Each posted step scales the starting height, so the steps do not
                            // compound. For example, dt = 250 gives half the starting height.
                            eview_height = startHeight * Math.max(0, 500 - dt) / 500;
                            notifyDataSetChanged();
                        }
                    });
                    try {
                        // Each pass posts one step and then waits about 10 ms, giving roughly 50
                        // steps over the 500 ms.
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Once the loop ends, either by time or because a newer animation replaced it, the
                // height is set to 0.
                parent.post(new Runnable() {

                    @Override
                    public void run() {
                        eview_height = 0;
                        notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    public void stopLoadMore() {
        notifyDataSetChanged();
        // loading is cleared first, so that the following changeMoreStatus is not ignored and the
        // footer returns to its idle text.
        loading = false;
        changeMoreStatus(SATUS_PULLUP_LOAD_MORE);
    }

    private void changeMoreStatus(int status) {
        // While a load runs, every status request is dropped, which keeps the loading text on
        // screen until stopLoadMore.
        if (loading)
            return;
        load_more_status = status;
        notifyDataSetChanged();
    }
}
