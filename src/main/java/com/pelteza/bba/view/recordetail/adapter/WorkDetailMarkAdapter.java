/*
 * Shows one row per vehicle-evaluation entry of a single service. Each row has the service name on
 * the first row only, the cycle name, a before-to-after health text, and the expected next
 * maintenance date with a left drawable. It also runs a ring animation whose extent is the health
 * gain (after minus before), clamped to 0..100. A gain of 50 or more runs moveLine, a gain of 50
 * or less runs startBlueLine, so a gain of exactly 50 runs both. setWarmDrawable swaps the
 * drawable resource id and rebinds every row.
 */
package com.pelteza.bba.view.recordetail.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.bean.TaskDetailUpdateBean;
import com.pelteza.bba.widget.MaskProgress2;

import java.util.List;

public class WorkDetailMarkAdapter extends RecyclerView.Adapter<WorkDetailMarkAdapter.WorkDetailMarkHolder> {


    private Context mContext;
    private List<TaskDetailUpdateBean.ServiceBaseDetailListBean.VehicleEvaluateListBean> listBeanList;
    private String serviceName;
    /**
     * Reassigned from recourceId on every bind, so recourceId decides what the next bind shows,
     * not this field.
     */
    private Drawable drawableLeft;
    private int recourceId;
    private boolean isFirstLoad;

    public WorkDetailMarkAdapter(Context context, List<TaskDetailUpdateBean.ServiceBaseDetailListBean.VehicleEvaluateListBean> listBeanList, String serviceName, int recourceId) {
        this.mContext = context;
        this.serviceName = serviceName;
        this.listBeanList = listBeanList;
        this.recourceId = recourceId;

    }

    @NonNull
    @Override
    public WorkDetailMarkHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.task_detail_mark_adapter, viewGroup, false);
        WorkDetailMarkHolder w = new WorkDetailMarkHolder(v);
        return w;
    }

    @Override
    public void onBindViewHolder(@NonNull WorkDetailMarkHolder workDetailMarkHolder, int i) {

        // The name is hidden on every row but position 0, and shown there. Both branches are
        // needed because holders are reused between positions.
        if (i != 0) {
            workDetailMarkHolder.tv_service_name.setVisibility(View.GONE);
        } else {
            workDetailMarkHolder.tv_service_name.setVisibility(View.VISIBLE);
        }
        workDetailMarkHolder.tv_service_name.setText(serviceName);
        workDetailMarkHolder.tv_service_notice.setText(listBeanList.get(i).getCycleBaseName());

        // With before 40 and after 75 this reads "从40%上升至75%", meaning it rose from 40% to 75%.
        workDetailMarkHolder.tv_service_value.setText("从" + listBeanList.get(i).getHealthIndexBefore() + "%上升至" + listBeanList.get(i).getHealthIndexAfter() + "%");
        workDetailMarkHolder.tv_date.setText("预计下次保养   " + listBeanList.get(i).getWarningDate());
        // The drawable is fetched again on every bind from the current recourceId, which
        // setWarmDrawable may have changed.
        drawableLeft = mContext.getResources().getDrawable(recourceId);
        workDetailMarkHolder.tv_date.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        // The padding is in pixels, so its visual size depends on screen density.
        workDetailMarkHolder.tv_date.setCompoundDrawablePadding(60);

        //蓝线
        int allVer = listBeanList.get(i).getHealthIndexAfter() - listBeanList.get(i).getHealthIndexBefore();
        // Example: before 40 and after 75 gives a gain of 35. A drop such as 80 to 60 gives -20,
        // which becomes 0, and anything above 100 is capped at 100, so the angle maths below stays
        // within one full turn.
        if (allVer < 0) {
            allVer = 0;
        }
        if (allVer > 100) {
            allVer = 100;
        }

        // The mask view gets 1000 and the clamped gain, both passed as they are to
        // MaskProgress2.setProgressAdd.
        workDetailMarkHolder.maskView.setProgressAdd(1000, allVer);

        // The grey line is made visible again on every bind so that a holder hidden for an earlier
        // high gain does not stay hidden.
        workDetailMarkHolder.img_hui_line.setVisibility(View.VISIBLE);
        // For a gain of 75 the grey line is hidden, and moveLine turns the blue line and the
        // pointer to 75 * 360 / 100 = 270 degrees.
        if (allVer >= 50) {
            workDetailMarkHolder.img_hui_line.setVisibility(View.INVISIBLE);
            moveLine(workDetailMarkHolder.img_hui_line, workDetailMarkHolder.img_blue_line, workDetailMarkHolder.img_rotate, allVer);
        }

        // For a gain of 35, startBlueLine turns the blue line and the pointer to 35 * 360 / 100 =
        // 126 degrees, and the grey line stays visible where it is.
        if (allVer <= 50) {
            startBlueLine(workDetailMarkHolder.img_blue_line, workDetailMarkHolder.img_hui_line, allVer, workDetailMarkHolder.img_rotate);
        }
    }

    /**
     * Both branches load the same resource, so isWarm does not change the result. What matters is
     * that recourceId is stored and notifyDataSetChanged makes every row reload its date drawable
     * from it on the next bind.
     */
    public void setWarmDrawable(boolean isWarm,int resouceId) {
        if (isWarm) {
              drawableLeft = mContext.getResources().getDrawable(resouceId);
        } else {
            drawableLeft = mContext.getResources().getDrawable(resouceId);
        }
        recourceId=resouceId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        Log.e("getItemCount", listBeanList.size() + "--");
        return listBeanList.size();
    }

    class WorkDetailMarkHolder extends RecyclerView.ViewHolder {
        private TextView tv_service_name, tv_service_notice, tv_service_value;
        public TextView tv_date;
        private ImageView img_blue_line, img_hui_line;
        private ImageView img_rotate;

        private MaskProgress2 maskView;

        private RelativeLayout rl_parent;

        public WorkDetailMarkHolder(@NonNull View itemView) {
            super(itemView);
            tv_service_name = itemView.findViewById(R.id.tv_service_name);
            tv_service_notice = itemView.findViewById(R.id.tv_service_notice);
            tv_service_value = itemView.findViewById(R.id.tv_service_value);
            tv_date = itemView.findViewById(R.id.tv_date);
            img_blue_line = itemView.findViewById(R.id.img_blue_line);
            img_hui_line = itemView.findViewById(R.id.img_hui_line);
            img_rotate = itemView.findViewById(R.id.img_rotate);
            maskView = itemView.findViewById(R.id.maskView);
            rl_parent = itemView.findViewById(R.id.rl_parent);
        }
    }

    /**
     * The angles use integer maths, so they truncate. A gain of 75 turns the grey line to (100 -
     * 75) * 360 / 100 = 90 and the blue line and pointer to 270. A gain of 33 gives 11880 / 100 =
     * 118, not 118.8.
     */
    public void moveLine(ImageView hui_line, ImageView blue, ImageView rotateView, int allDegree) {
        ObjectAnimator huiObject = ObjectAnimator.ofFloat(hui_line, "rotation", 0, (100 - allDegree) * 360 / 100).setDuration(50);
        ObjectAnimator blueObject = ObjectAnimator.ofFloat(blue, "rotation", 0, allDegree * 360 / 100).setDuration(1400);
        ObjectAnimator rotateObject = ObjectAnimator.ofFloat(rotateView, "rotation", 0, allDegree * 360 / 100).setDuration(50);

        // The pivot is in pixels relative to the pointer view and is set before starting, so the
        // pointer swings about that point rather than its centre.
        rotateView.setPivotX(45);
        rotateView.setPivotY(210);

        AnimatorSet set = new AnimatorSet();
        set.play(huiObject).with(blueObject).with(rotateObject);
        // setDuration on the set replaces each child's own duration, so all three rotations run
        // for 2000 ms together.
        set.setDuration(2000).start();
    }


    /**
     * Builds a grey-line animator but adds only the blue and pointer animators to the set, so the
     * grey line does not turn here.
     */
    private void startBlueLine(ImageView blue, ImageView hui_line, int allDegree, View rotateView) {
        // 蓝色小于50

        //旋转蓝色
        ObjectAnimator blueObject = ObjectAnimator.ofFloat(blue, "rotation", 0, allDegree * 360 / 100);
        blueObject.setDuration(50);

        //灰色
        ObjectAnimator huiObject = ObjectAnimator.ofFloat(hui_line, "rotation", 0, 200);
        blueObject.setDuration(50);

        ObjectAnimator rotateObject = ObjectAnimator.ofFloat(rotateView, "rotation", 0, allDegree * 360 / 100).setDuration(50);

        rotateView.setPivotX(45);
        rotateView.setPivotY(210);

        AnimatorSet set = new AnimatorSet();
        set.play(blueObject).with(rotateObject);
        // Setting 3000 ms on the set replaces the 50 ms given to each child, so both rotations run
        // for three seconds together.
        set.setDuration(3000).start();

        // Width, height and left are read right after start. On a row that has not been laid out
        // yet these can still be 0.
        Log.e("ssss", rotateView.getWidth() + "-" + rotateView.getHeight() + "-" + rotateView.getLeft());


    }


}
