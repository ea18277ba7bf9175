/*
 * Lays out procedure steps as pages of an outer ViewPager, each page holding the step title, a
 * nested ViewPager of that step's media driven by WorkDetailVpInAdapter, and a counter for the
 * media item in view. Each instantiateItem call builds a fresh inner adapter from the step's media
 * list and attaches a page-change listener that rewrites the counter whenever the inner pager
 * moves. Outer pages are keyed by their own view, added to the container in instantiateItem and
 * removed in destroyItem.
 */
package com.pelteza.bba.view.recordetail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelteza.bba.R;
import com.pelteza.bba.bean.TaskDetailUpdateBean;

import java.util.List;

public class WorkDetailVpOutAdapter extends PagerAdapter {
    private List<TaskDetailUpdateBean.ServiceBaseDetailListBean.ProcedureStepListBean> serviceBaseListBeanList;
    private Context context;
    /**
     * Reassigned on every instantiateItem, so it refers only to the inner adapter of the most
     * recently built page, which need not be the one on screen.
     */
    private WorkDetailVpInAdapter workDetailVpInAdapter;
    private addOnPageChangeListener addOnPageChangeListener;
    private TextView tv_count_in;


    public WorkDetailVpOutAdapter(Context context, List<TaskDetailUpdateBean.ServiceBaseDetailListBean.ProcedureStepListBean> serviceBaseListBeanList) {
        this.context = context;
        this.serviceBaseListBeanList = serviceBaseListBeanList;
    }

    @Override
    public int getCount() {
        return serviceBaseListBeanList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.work_vp_adapter_out, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        ImageView img_left = (ImageView) view.findViewById(R.id.img_back_left);
        ImageView img_right = (ImageView) view.findViewById(R.id.img_back_right);
        ViewPager vp_detail_in = (ViewPager) view.findViewById(R.id.vp_detail_in);
        // This field is overwritten for each page built, including neighbours the pager builds
        // ahead of time, so the listener below works on the local copy tv_count_page instead of
        // the field.
        tv_count_in = (TextView) view.findViewById(R.id.tv_count_in);
        tv_title.setText(serviceBaseListBeanList.get(position).getProcedureStepTitle());
        // The inner adapter receives this step's media list plus the number of steps as its total.
        workDetailVpInAdapter = new WorkDetailVpInAdapter(context, serviceBaseListBeanList.get(position).getMultimediaInfoList(), serviceBaseListBeanList.size());
        vp_detail_in.setAdapter(workDetailVpInAdapter);

        // Current media item over that step's media count. The inner pager opens on the first
        // item, so a step with five items reads "1/5" (a step without media "0/0").
        final int mediaCount = serviceBaseListBeanList.get(position).getMultimediaInfoList().size();
        tv_count_in.setText((mediaCount > 0 ? 1 : 0) + "/" + mediaCount);

        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        final TextView tv_count_page = tv_count_in;
        vp_detail_in.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Here position is the inner pager's index, shadowing the outer page position. The
                // outer adapter is notified first, then the counter becomes one-based over this
                // step's media count, so moving to index 2 of five items shows "3/5".
                notifyDataSetChanged();
                tv_count_page.setText((position + 1) + "/" + mediaCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface addOnPageChangeListener {
        public void changePosition(int position);
    }

    public addOnPageChangeListener getAddOnPageChangeListener() {
        return addOnPageChangeListener;
    }

    public void setAddOnPageChangeListener(addOnPageChangeListener addOnPageChangeListener) {
        this.addOnPageChangeListener = addOnPageChangeListener;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
