/*
 * Shows a swipeable full-screen viewer whose adapter depends on the "from" extra. "materi" builds
 * the pager in its materi mode, "comm" sets no adapter, and any other value, including none,
 * builds the default pager and enables drag scaling on the drag container. Tapping a page in
 * either adapter finishes the activity. The pager then opens at the "index" extra, while
 * "position" is handed to the adapter.
 */
package com.pelteza.bba.view.preview;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.view.preview.adapter.PreviewOutViewPager;
import com.tencent.qcloud.tim.uikit.component.photoview.DragFrameLayout;

import java.util.List;

public class PreviewDetailActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager view_pager;

    @BindView(R.id.dl_layout)
    DragFrameLayout dl_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_detail;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initView() {
        String from = getIntent().getStringExtra("from");
        int index = getIntent().getIntExtra("index", 0);
        int position = getIntent().getIntExtra("position", 0);
        // The materi branch passes the mode string to the adapter and leaves drag scaling at its
        // default.
        if ("materi".equals(getIntent().getStringExtra("from"))) {
            List workStep = (List) getIntent().getSerializableExtra("workStep");
            PreviewOutViewPager outViewPager = new PreviewOutViewPager(this, workStep, "materi", position);
            view_pager.setAdapter(outViewPager);
            outViewPager.setiOnClikTouchListener(new PreviewOutViewPager.iOnClikTouchListener() {
                @Override
                public void iOnClickTouch() {
                    finish();
                }
            });
        } else {
            // When "from" is "comm", no adapter is attached, so the pager stays empty.
            if (!"comm".equals(getIntent().getStringExtra("from"))) {
                List workStep = (List) getIntent().getSerializableExtra("workStep");
                PreviewOutViewPager outViewPager = new PreviewOutViewPager(this, workStep, position);
                view_pager.setAdapter(outViewPager);
                // Drag scaling is enabled only in this default branch.
                dl_layout.setDragScale(true);
                outViewPager.setiOnClikTouchListener(new PreviewOutViewPager.iOnClikTouchListener() {
                    @Override
                    public void iOnClickTouch() {
                        finish();
                    }
                });
            }

        }

        Log.e("position", index + "  " + position + "  " + from);
        // Runs in every branch; "index" chooses the starting page, separately from the "position"
        // given to the adapter.
        view_pager.setCurrentItem(index);
    }

}
