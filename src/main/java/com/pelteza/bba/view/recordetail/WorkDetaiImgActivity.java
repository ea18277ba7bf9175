package com.pelteza.bba.view.recordetail;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.TaskDetailUpdateBean;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.view.recordetail.adapter.WorkDetailVpOutAdapter;

/**
 * Full-screen pager over the procedure steps of one service of a work order, opened from a step
 * image of WorkDetailActivity: Bundle "beanlist" is the order, "position" the service and "step"
 * the step shown first. Each step pages through its own photos and videos.
 */
public class WorkDetaiImgActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_detai_img;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        findViewById(R.id.iv_work_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TaskDetailUpdateBean bean = (TaskDetailUpdateBean) getIntent().getSerializableExtra("beanlist");
        int position = getIntent().getIntExtra("position", 0);
        ViewPager vp_work_img = findViewById(R.id.vp_work_img);
        vp_work_img.setAdapter(new WorkDetailVpOutAdapter(this, bean.getServiceBaseDetailList().get(position).getProcedureStepList()));
        vp_work_img.setCurrentItem(getIntent().getIntExtra("step", 0));
    }
}
