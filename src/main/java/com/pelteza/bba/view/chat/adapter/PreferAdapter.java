/*
 * Lists service coupons in a RecyclerView and lets the user select one at a time. Each row shows
 * the coupon's name, code, days left and first service, with a background picked from keywords in
 * the name. Selection is kept in mList, a flag list parallel to preferBeans. A tap marks that row
 * alone as selected, reports the coupon's id, owner id, name and parsed modification time to an
 * optional IOnClickGetList, and redraws the list.
 */
package com.pelteza.bba.view.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.view.chat.bean.PreferBean;
import com.pelteza.bba.view.chat.utils.TimeUtlis;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class PreferAdapter extends RecyclerView.Adapter<PreferAdapter.PreferHolder> {

    private Context mContext;
    private List<PreferBean> preferBeans;
    IOnClickGetList iOnClickGetList;
    /**
     * Filled with one false flag per coupon in the constructor only, so preferBeans must not grow
     * afterwards or mList.get(i) will throw.
     */
    private List<Boolean> mList;

    public PreferAdapter(Context mContext, List<PreferBean> preferBeans) {
        this.mContext = mContext;
        this.preferBeans = preferBeans;
        mList = new ArrayList<>();

        for (int i = 0; i < preferBeans.size(); i++) {
            mList.add(false);
        }

    }

    @NonNull
    @Override
    public PreferHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.prefer_layout_item, viewGroup, false);
        return new PreferHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PreferHolder preferHolder, int i) {

        setPreferBg(preferHolder.rl_bg, preferBeans.get(i).getName());
        // Appends fixed Chinese text to the coupon name to form the title.
        preferHolder.tv_title.setText(preferBeans.get(i).getName() + "保养劵1张");
        preferHolder.tv_info.setText(preferBeans.get(i).getCode() + "");
        preferHolder.tv_time.setText("还有" + preferBeans.get(i).getRemindDays() + "天过期");
        List<String> list = preferBeans.get(i).getServiceBaseNameList();

        // Only the first service name is shown, and a null or empty list leaves the line blank.
        if (list != null && list.size() > 0) {
            String s = list.get(0);
            preferHolder.tv_service.setText("可直接兑换一次「" + s + "」服务");
        } else {
            preferHolder.tv_service.setText("");
        }


        if (mList.get(i)) {
            preferHolder.iv_select.setBackgroundResource(R.drawable.prefer_yes);
        } else {
            preferHolder.iv_select.setBackgroundResource(R.drawable.prefer_no);
        }

        long mgtModified;
        // A null or empty timestamp and a parse failure both give 0. Otherwise the text is read
        // with the pattern yyyy-MM-dd HH:mm:ss through TimeUtlis.
        if (preferBeans.get(i).getMgtModified() != null && !("").equals(preferBeans.get(i).getMgtModified())) {

            try {
                mgtModified = TimeUtlis.stringToLong(preferBeans.get(i).getMgtModified(),"yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                mgtModified = 0;
                e.printStackTrace();
            }
        }else {
            mgtModified = 0;
        }



        // A final copy is needed so the anonymous click listener can capture the value.
        long finalTime1 = mgtModified;
        preferHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the clicked item stays selected
                for (int j = 0; j < mList.size(); j++) {
                    if (j == i) {
                        // Removing and re-adding at the same index replaces the flag in place.
                        // With three coupons, a tap on index 1 leaves [false, true, false].
                        mList.remove(j);
                        mList.add(j, true);
                    } else {
                        mList.remove(j);
                        mList.add(j, false);
                    }
                }

                if (iOnClickGetList != null) {
                    // The time is sent as a decimal string, which is "0" when the timestamp was
                    // missing or unreadable.
                    iOnClickGetList.iOnClickGet(preferBeans.get(i).getId(), preferBeans.get(i).getCarOwnerUserId(), preferBeans.get(i).getName(), "" + finalTime1);
                }


                // Rebinds every row so the previously selected row also switches back to the
                // unselected icon.
                notifyDataSetChanged();
            }
        });


    }

    public void setiOnClickGetList(IOnClickGetList iOnClickGetList) {
        this.iOnClickGetList = iOnClickGetList;
    }

    @Override
    public int getItemCount() {
        return preferBeans.size();
    }

    /**
     * Keywords are tested in this order and the first match wins. A name with no match leaves
     * whatever background the recycled row already had, and a null name throws.
     */
    private void setPreferBg(RelativeLayout rl_bg, String name) {

        if (name.contains("轮胎")) {
            rl_bg.setBackgroundResource(R.mipmap.prefer_tyre);
        } else if (name.contains("刹车盘")) {
            rl_bg.setBackgroundResource(R.mipmap.prefer_brake);
        } else if (name.contains("刹车片")) {
            rl_bg.setBackgroundResource(R.mipmap.prefer_pian);
        } else if (name.contains("悬挂系统")) {
            rl_bg.setBackgroundResource(R.mipmap.prefer_xuangua);
        } else if (name.contains("刹车油")) {
            rl_bg.setBackgroundResource(R.mipmap.prefer_brake_oil);
        } else if (name.contains("发动机积碳")) {
            rl_bg.setBackgroundResource(R.mipmap.prefer_engine);
        } else if (name.contains("发动机精养")) {
            rl_bg.setBackgroundResource(R.mipmap.prefer_engine_jingyang);
        } else if (name.contains("传动组件")) {
            rl_bg.setBackgroundResource(R.mipmap.prefer_chuandong);
        } else if (name.contains("空调冰点")) {
            rl_bg.setBackgroundResource(R.mipmap.prefer_air_ice);
        } else if (name.contains("更换电池")) {
            rl_bg.setBackgroundResource(R.mipmap.prefer_ele);
        } else if (name.contains("更换空调滤芯")) {
            rl_bg.setBackgroundResource(R.mipmap.prefer_change_air);
        } else if (name.contains("空调异味")) {
            rl_bg.setBackgroundResource(R.mipmap.prefer_air_wei);
        } else if (name.contains("冷却系统")) {
            rl_bg.setBackgroundResource(R.mipmap.prefer_cold);
        } else if (name.contains("更换火花塞")) {
            rl_bg.setBackgroundResource(R.mipmap.prefer_change_huo);
        } else if (name.contains("变速箱")) {
            rl_bg.setBackgroundResource(R.mipmap.prefer_trans);
        } else if (name.contains("漆面打蜡")) {
            rl_bg.setBackgroundResource(R.mipmap.prefer_car_wax);
        } else if (name.contains("更换雨刷")) {
            rl_bg.setBackgroundResource(R.mipmap.prefer_change_rain);
        } else if (name.contains("免擦护理洗车")) {
            rl_bg.setBackgroundResource(R.mipmap.prefer_wash_car);
        } else if (name.contains("车漆镀晶") || name.contains("隐形车衣")) {
            rl_bg.setBackgroundResource(R.mipmap.prefer_light_car);
        } else if (name.contains("轮毂清洗")) {
            rl_bg.setBackgroundResource(R.mipmap.prefer_tyre_in);
        } else if (name.contains("内饰清洁")) {
            rl_bg.setBackgroundResource(R.mipmap.prefer_car_in);
        } else if (name.contains("玻璃水添加")) {
            rl_bg.setBackgroundResource(R.mipmap.prefer_water);
        }


    }

    class PreferHolder extends RecyclerView.ViewHolder {

        public PreferHolder(View view) {
            super(view);
            rl_bg = view.findViewById(R.id.rl_bg);
            tv_title = view.findViewById(R.id.tv_title);
            tv_time = view.findViewById(R.id.tv_time);
            tv_service = view.findViewById(R.id.tv_service);
            tv_info = view.findViewById(R.id.tv_info);
            iv_select = view.findViewById(R.id.iv_select);
        }

        RelativeLayout rl_bg;
        ImageView iv_select;
        TextView tv_title;
        TextView tv_time;
        TextView tv_service;
        TextView tv_info;
    }


    /**
     * Receives the selected coupon's id, owner id, name and modification time as a string.
     */
    public interface IOnClickGetList {
        void iOnClickGet(int id, int carOwnerUserId, String name, String time);
    }

}
