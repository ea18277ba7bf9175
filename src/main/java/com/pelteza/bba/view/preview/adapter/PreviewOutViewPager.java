/*
 * Outer pager with one page per procedure step. Each page shows a title in the form "n、 name" and
 * an inner ViewPager driven by a new PreviewInViewPager built from that step's resources. A type
 * of "materi" from the four-argument constructor selects material beans; otherwise post beans are
 * used. Touches on a page's root notify iOnClikTouchListener, and selecting an inner page calls
 * notifyDataSetChanged on this outer adapter. The previewInViewPager and tv_count_in fields hold
 * whichever page was instantiated last, and ViewPager also builds neighbouring pages.
 */
package com.pelteza.bba.view.preview.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelteza.bba.R;
import com.pelteza.bba.view.group.bean.PostBean;
import com.pelteza.bba.view.material.bean.MateriPostBean;
import com.pelteza.bba.view.recordetail.adapter.WorkDetailVpOutAdapter;

import java.util.List;

public class PreviewOutViewPager extends PagerAdapter {
    private Context context;
    private List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepListBeans;
    private List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> materPostBean;
    /**
     * Starting inner index applied to every step's inner pager.
     */
    private int positions;
    private WorkDetailVpOutAdapter.addOnPageChangeListener addOnPageChangeListener;
    private PreviewInViewPager previewInViewPager;
    private TextView tv_count_in;
    private iOnClikTouchListener iOnClikTouchListener;
    private String type;

    public PreviewOutViewPager(Context context, List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepListBeans, int positions) {
        this.context = context;
        this.positions = positions;
        this.workProcedureStepListBeans = workProcedureStepListBeans;
    }

    public PreviewOutViewPager(Context context, List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> materPostBean, String type, int positions) {
        this.context = context;
        this.positions = positions;
        this.type = type;
        this.materPostBean = materPostBean;
    }

    @Override
    public int getCount() {
        if ("materi".equals(type)) {
            return materPostBean.size();
        } else {
            return workProcedureStepListBeans.size();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final View view = View.inflate(context, R.layout.preview_post_adapter_out, null);
        TextView tv_post = view.findViewById(R.id.tv_step);
        RelativeLayout rl_parent = view.findViewById(R.id.rl_parent);
        ViewPager vp_in = view.findViewById(R.id.vp_detail_in);
        tv_count_in = view.findViewById(R.id.tv_count_in);
        if ("materi".equals(type)) {
            tv_post.setText((position + 1) + "、 " + materPostBean.get(position).getProcedureTempletName());
            // The count passed in is the number of steps, not the number of this step's resources.
            previewInViewPager = new PreviewInViewPager(context, materPostBean.get(position).getResourceEntityList(), materPostBean.size(), type);
        } else {
            tv_post.setText((position + 1) + "、 " + workProcedureStepListBeans.get(position).getProcedureTempletName());
            previewInViewPager = new PreviewInViewPager(context, workProcedureStepListBeans.get(position).getResourceEntityList(), workProcedureStepListBeans.size());
        }
        vp_in.setAdapter(previewInViewPager);
        // ViewPager clamps an index past the end to the last page: positions 4 with 2 resources
        // lands on index 1. The inner count is never 0.
        vp_in.setCurrentItem(positions);
        // There is no null check, so a touch listener must be set before the user touches a page.
        // Returning false leaves the event to the views underneath.
        rl_parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs for every MotionEvent, so one tap calls it at least twice, for down and for
                // up.
                iOnClikTouchListener.iOnClickTouch();
                return false;
            }
        });
        //内层滑动监听
        vp_in.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // PagerAdapter's default getItemPosition keeps existing pages, so this refresh
                // does not rebuild the outer pages.
                notifyDataSetChanged();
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

    /**
     * Holds a listener of WorkDetailVpOutAdapter's type for callers to read back.
     */
    public WorkDetailVpOutAdapter.addOnPageChangeListener getAddOnPageChangeListener() {
        return addOnPageChangeListener;
    }

    public void setAddOnPageChangeListener(WorkDetailVpOutAdapter.addOnPageChangeListener addOnPageChangeListener) {
        this.addOnPageChangeListener = addOnPageChangeListener;
    }

    public PreviewOutViewPager.iOnClikTouchListener getiOnClikTouchListener() {
        return iOnClikTouchListener;
    }

    public void setiOnClikTouchListener(PreviewOutViewPager.iOnClikTouchListener iOnClikTouchListener) {
        this.iOnClikTouchListener = iOnClikTouchListener;
    }

    /**
     * Callback fired from the page touch listener for each touch event on a step page.
     */
    public interface iOnClikTouchListener {
        void iOnClickTouch();
    }
}
