/*
 * Shows a group's detail screen as a two-row RecyclerView: row 0 holds the introduction, member
 * count, up to eight member avatars, action links and three switches, and row 1 is an empty filler
 * view. setUserAdapterData supplies the group data and caches its name and image URL for the click
 * handlers. Binding row 0 reads the membership record, stores its id, pin flag and status, and
 * sets the switches from them. Each switch change then vibrates and reports to the IOnUserClick
 * listener through onCheckedChanged, using the stored membership id, or shows a toast if the id is
 * still -1. Exiting, opening the member list and starting a share are also passed to that listener
 * or to new activities.
 */
package com.pelteza.bba.view.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.group.bean.GroupInfoBean;
import com.pelteza.bba.view.phonecontact.PhoneContactActivity;
import com.pelteza.bba.view.sharewx.WXContactActivity;
import com.suke.widget.SwitchButton;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwitchButton.OnCheckedChangeListener {

    private Context mContext;
    IOnUserClick iOnUserClick;
    private Vibrator vibrator;
    private GroupInfoBean groupInfoBean;
    /**
     * One GlideUtils instance is created per adapter and used to load the avatars.
     */
    private final GlideUtils glideUtils;
    private String groupName;
    private String groupUrl;
    /**
     * -1 means no membership record has been bound, and onCheckedChanged treats it as not joined
     * to the group.
     */
    private int grouprelevanceId = -1;
    /**
     * topOrNot and status are copied from the membership record on each bind of row 0.
     */
    private boolean topOrNot;
    private int status;

    public UserAdapter(Context mContext) {
        this.mContext = mContext;
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        glideUtils = new GlideUtils();
    }

    /**
     * A null bean leaves the cached name and URL as they were, but still refreshes both rows.
     */
    public void setUserAdapterData(GroupInfoBean groupInfoBean) {
        this.groupInfoBean = groupInfoBean;
        if(groupInfoBean!=null){
            groupName = groupInfoBean.getCircleGroup().getName();
            // String concatenation turns a null URL into the text "null" rather than leaving the
            // field null.
            groupUrl = groupInfoBean.getCircleGroup().getResourceUrl()+"";
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.vp_intr_item, parent, false);
            holder = new UserHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.vp_empty_view, parent, false);
            holder = new EmptyHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Only row 0 binds data; with no group data set, its views keep whatever the layout
        // defines.
        if (position == 0) {
            UserHolder holder = (UserHolder) viewHolder;
            // The adapter itself listens to all three switches, and onCheckedChanged tells them
            // apart by view id.
            holder.cb_allow.setOnCheckedChangeListener(this);
            holder.cb_msg.setOnCheckedChangeListener(this);
            holder.cb_top.setOnCheckedChangeListener(this);
            if (groupInfoBean != null) {
                String introduction = groupInfoBean.getCircleGroup().getIntroduction();
                if (!StringUtils.isEmpty(introduction)) {
                    holder.tv_content.setText("" + introduction);
                } else {
                    holder.tv_content.setText("暂时没有帖子简介~");
                }

                GroupInfoBean.CircleCarOwnerGroupRelevanceBean circleCarOwnerGroupRelevance = groupInfoBean.getCircleCarOwnerGroupRelevance();
                // A missing record and a record with status 0 are handled the same way: the exit
                // link, both switches and their labels are hidden.
                if (circleCarOwnerGroupRelevance != null) {
                    if (circleCarOwnerGroupRelevance.getStatus() == 0) {
                        holder.tv_exit.setVisibility(View.GONE);
                        holder.cb_msg.setVisibility(View.GONE);
                        holder.cb_top.setVisibility(View.GONE);
                        holder.tv_msg.setVisibility(View.GONE);
                        holder.tv_top.setVisibility(View.GONE);
                    } else {
                        holder.tv_exit.setVisibility(View.VISIBLE);
                        holder.cb_msg.setVisibility(View.VISIBLE);
                        holder.cb_top.setVisibility(View.VISIBLE);
                        holder.tv_msg.setVisibility(View.VISIBLE);
                        holder.tv_top.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.tv_exit.setVisibility(View.GONE);
                    holder.cb_msg.setVisibility(View.GONE);
                    holder.cb_top.setVisibility(View.GONE);
                    holder.tv_msg.setVisibility(View.GONE);
                    holder.tv_top.setVisibility(View.GONE);
                }

                // The exit link only notifies the listener; the adapter changes no state itself.
                holder.tv_exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iOnUserClick != null) {
                            iOnUserClick.iOnUserExitClickListener();
                        }
                    }
                });

                // The membership id stored here is what onCheckedChanged later sends, so the
                // switches act on no group until this row has been bound with a record.
                if (groupInfoBean.getCircleCarOwnerGroupRelevance() != null) {
                    grouprelevanceId = groupInfoBean.getCircleCarOwnerGroupRelevance().getId();
                    topOrNot = groupInfoBean.getCircleCarOwnerGroupRelevance().getTopOrNot();
                    status = groupInfoBean.getCircleCarOwnerGroupRelevance().getStatus();
                    holder.cb_top.setChecked(topOrNot);
                    // Status 1 shows the message switch off and any other status shows it on.
                    if (status == 1) {
                        holder.cb_msg.setChecked(false);
                    } else {
                        holder.cb_msg.setChecked(true);
                    }
                }
                final List<GroupInfoBean.CircleGroupBean.CarOwnerListBean> carOwnerList = groupInfoBean.getCircleGroup().getCarOwnerList();
                // The count shown comes from the bean's total, not from the size of the member
                // list, so it can exceed the number of avatars.
                holder.tv_num.setText(groupInfoBean.getCarOwnerUserAmount() + "人");

                //图片间距 = (屏幕宽 - 8个图片宽 - 左右margin)/7
                int margin_end = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dipToPx(34, mContext) * 8 - ScreenUtils.dipToPx(15, mContext) * 2) / 7;

                // If dipToPx gave 102 px for 34 and 45 px for 15 on a 1080 px screen, the gap is
                // (1080 - 816 - 90) / 7 = 24 px, an integer division; the old avatars are removed
                // before appending so that rebinding does not duplicate them.
                if (carOwnerList != null && carOwnerList.size() > 0) {
                    //追加群成员
                    holder.ll_header.removeAllViews();
                    // Members past index 7 are walked but skipped, so at most eight images appear
                    // and the eighth is always the fixed end image, not that member's picture.
                    for (int i = 0; i < carOwnerList.size(); i++) {
                        if (i <= 7) {
                            ImageView imageView = new ImageView(mContext);
                            if (i == 7) {
                                imageView.setImageResource(R.mipmap.iv_end);
                            } else {
                                glideUtils.getInstance().LoadContextCircleBitmap(mContext, StringUtils.getImageUrl(carOwnerList.get(i).getUserResourceUrl()), imageView, R.mipmap.car_owner_header);
                            }

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dipToPx(34, mContext), ScreenUtils.dipToPx(34, mContext));
                            // The first avatar gets a right margin, the second none, and each
                            // later one a left margin, so each of the seven gaps between eight
                            // avatars gets exactly one margin.
                            if (i == 0) {
                                params.rightMargin = margin_end;
                            } else if (i == 1) {

                            } else {
                                params.leftMargin = margin_end;
                            }
                            imageView.setLayoutParams(params);
                            holder.ll_header.addView(imageView);
                        }
                    }
                    // The member-list click is only wired when the list has members; otherwise any
                    // listener from an earlier bind stays on the view.
                    holder.rl_header.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, PhoneContactActivity.class);
                            intent.putExtra("type", "group");
                            intent.putExtra("groupName",groupName);
                            // position is always 0 in this branch, so this sends the post type of
                            // the first member in the list.
                            intent.putExtra("postType", carOwnerList.get(position).getUserPostType());
                            if(groupInfoBean.getCircleGroup()!=null){
                                intent.putExtra("circleGroupId", groupInfoBean.getCircleGroup().getId());
                            }
                            mContext.startActivity(intent);

                            if (iOnUserClick != null) {
                                iOnUserClick.iOnChatDetail();
                            }
                        }
                    });
                }

                // The share link carries the cached name and URL and reads the group id only when
                // clicked.
                holder.tv_code.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, WXContactActivity.class);
                        intent.putExtra("type", "group");
                        intent.putExtra("groupId", groupInfoBean.getCircleGroup().getId());
                        intent.putExtra("groupUrl", groupUrl);
                        intent.putExtra("groupName", groupName);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so the two rows exist even before any group data has been set.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    class UserHolder extends RecyclerView.ViewHolder {
        SwitchButton cb_allow, cb_msg, cb_top;
        TextView tv_content, tv_exit, tv_num, tv_code, tv_msg, tv_top;
        LinearLayout ll_header;
        RelativeLayout rl_header;

        public UserHolder(@NonNull View itemView) {
            super(itemView);
            cb_allow = itemView.findViewById(R.id.cb_allow);
            cb_msg = itemView.findViewById(R.id.cb_msg);
            cb_top = itemView.findViewById(R.id.cb_top);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_exit = itemView.findViewById(R.id.tv_exit);
            tv_num = itemView.findViewById(R.id.tv_num);

            ll_header = itemView.findViewById(R.id.ll_header);
            tv_code = itemView.findViewById(R.id.tv_code);
            rl_header = itemView.findViewById(R.id.rl_header);
            tv_msg = itemView.findViewById(R.id.tv_msg);
            tv_top = itemView.findViewById(R.id.tv_top);
        }
    }

    class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Every switch change vibrates, including the allow switch, which has no case below and so
        // triggers nothing else.
        vibrator.vibrate(50);
        switch (view.getId()) {
            case R.id.cb_msg:
                // Both message and pin changes require a bound membership id; without one they
                // only show a toast, and the switch keeps its new position.
                if (grouprelevanceId != -1) {
                    if (iOnUserClick != null) {
                        // The shield flag follows the switch's new state, so each toggle sends
                        // the opposite value of the one before.
                        if (isChecked) {//未屏蔽（原）
                            iOnUserClick.iOnShield(false, grouprelevanceId);
                        } else {//屏蔽（原）
                            iOnUserClick.iOnShield(true, grouprelevanceId);
                        }
                    }
                } else {
                    ToastUtils.showMessage("当前你还未加入小组~");
                }

                break;
            case R.id.cb_top:
                if (grouprelevanceId != -1) {
                    if (iOnUserClick != null) {
                        // This passes the pin state before this toggle, taken from the switch's
                        // new state.
                        iOnUserClick.iOnTop(!isChecked, grouprelevanceId);
                    }
                } else {
                    ToastUtils.showMessage("当前你还未加入小组~");
                }

                break;
        }
    }

    /**
     * Implemented by the screen hosting this adapter; each method is called only after
     * setiOnUserClick has supplied a listener, and otherwise the event is dropped.
     */
    public interface IOnUserClick {
        void iOnUserExitClickListener();

        void iOnChatDetail();

        void iOnShield(boolean isShield, int relevanceId);

        void iOnTop(boolean topOrNo, int relevanceId);
    }

    /**
     * The listener may be set before or after the data, since every click and switch handler reads
     * it at event time.
     */
    public void setiOnUserClick(IOnUserClick iOnUserClick) {
        this.iOnUserClick = iOnUserClick;
    }

}
