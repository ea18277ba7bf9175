/*
 * Shows a RecyclerView of report parts from CarReportBean car-archive entries, matching each
 * entry's title text directly to an icon rather than going through a key. The uiShowType passed to
 * the constructor decides how the grade and notice text look on every row. A tap plays a short
 * shrink-and-restore animation on the card and only after it ends passes the title to the IOnClick
 * listener set through setiOnClick. Unlike HomeCarPartAdapter, there is no method to replace the
 * list after construction.
 */
package com.pelteza.bba.view.main.home.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.bean.CarReportBean;
import com.pelteza.bba.utlis.ScreenUtils;

import java.util.List;

public class HomeCarPartLookAdapter extends RecyclerView.Adapter<HomeCarPartLookAdapter.HomeCarPartHolder> {

    IOnClick iOnClick;
    private List<CarReportBean.VehicleFaceBean.CarArchivesBean> bLists;
    private Context mContext;

    public HomeCarPartLookAdapter(Context mContext, List<CarReportBean.VehicleFaceBean.CarArchivesBean> bLists,String uiShowType) {
        this.mContext = mContext;
        this.bLists = bLists;
        this.uiShowType = uiShowType;
    }

    @NonNull
    @Override
    public HomeCarPartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_car_part_view, parent, false);
        return new HomeCarPartHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final HomeCarPartHolder holder, final int position) {

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Recycled holders need the margin reset on every bind: position 0 gets 2dp and every
        // other position gets back the margin captured when the holder was built.
        if (position == 0) {
            layoutParams.leftMargin = ScreenUtils.dipToPx(2, mContext);
        } else {
            layoutParams.leftMargin = holder.defaultLeftMargin;
        }
        holder.itemView.setLayoutParams(layoutParams);

        final String title = bLists.get(position).getTitle();
        holder.tv_name.setText(""+title);

        // Titles are compared with the exact text carried in each entry; a title outside these six
        // leaves the icon as the view already has it.
        if ("车外观".equals(title)){
            holder.iv_icon.setImageResource( R.mipmap.iv_car);
        }else if ("车内饰".equals(title)){
            holder.iv_icon.setImageResource(R.mipmap.iv_car_in);
        }else if ("发动机".equals(title)){
            holder.iv_icon.setImageResource(R.mipmap.iv_engine);
        }else if ("变速箱".equals(title)){
            holder.iv_icon.setImageResource(R.mipmap.iv_speed);
        }else if ("底盘".equals(title)){
            holder.iv_icon.setImageResource(R.mipmap.iv_chassis);
        }else if ("电器设备".equals(title)){
            holder.iv_icon.setImageResource(R.mipmap.iv_ele);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScale(holder.itemView, title);
            }
        });
        Log.e("12345",uiShowType+"-");
        // "look" shows a placeholder grade in grey and "depth" shows a fixed grade in blue; any
        // other type leaves the grade text and both colours untouched.
        if ("look".equals(uiShowType)){
            holder.tv_grade.setText("??");
            holder.tv_grade.setTextColor(Color.parseColor("#C2CAD2"));
            holder.tv_notice.setTextColor(Color.parseColor("#C2CAD2"));
        }
        if ("depth".equals(uiShowType)){
            holder.tv_grade.setText("88");
            holder.tv_grade.setTextColor(Color.parseColor("#0077FF"));
            holder.tv_notice.setTextColor(Color.parseColor("#0077FF"));
        }

    }

    private void startScale(View view, final String title) {

        // Scales both axes from 1.0 down to 0.9 and back over 300 ms, giving a press pulse around
        // the view's pivot.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.9f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.9f, 1.0f));
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The callback runs in onAnimationEnd, so the listener is told about 300 ms after
                // the tap, once the card is back at full size.
                if (iOnClick!=null){
                    iOnClick.iOnClickModelMove(title);
                }
            }
        });
        animator.start();
    }

    public void setiOnClick(IOnClick iOnClick){
        this.iOnClick = iOnClick;
    }

    public interface IOnClick{
        void iOnClickModelMove(String title);
    }

    @Override
    public int getItemCount() {
        return bLists.size();
    }

    class HomeCarPartHolder extends RecyclerView.ViewHolder {

        TextView tv_name,tv_notice,tv_grade;
        ImageView iv_icon;
        int defaultLeftMargin;

        public HomeCarPartHolder(View view) {
            super(view);
            // Captured once from the inflated params so onBindViewHolder can restore it on
            // positions other than 0.
            defaultLeftMargin = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin;
            tv_name = view.findViewById(R.id.tv_name);
            iv_icon = view.findViewById(R.id.iv_icon);
            tv_grade = view.findViewById(R.id.tv_grade);
            tv_notice = view.findViewById(R.id.tv_notice);
        }
    }
    private String title;
    private String type;
    private String uiShowType;
}
