/*
 * Shows a full-screen, swipeable preview of image paths passed in the launching Intent, with one
 * PreviewImageFragment per path and a "current/total" counter. onCreate reads the "type", "index"
 * and "imgList" extras, builds the pager adapter and jumps to the start index. The page listener
 * then keeps the counter and the drag layout's scaling in step with the selected page. The
 * shared-element callback maps the visible page's path to that fragment's shared view, so the exit
 * animation targets the page the user ended on. Leaving by back or by transition returns the
 * current index, the caller's "position" and "type", and the list as the result.
 */
package com.pelteza.bba.view.preview;

import android.annotation.TargetApi;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelteza.bba.R;
import com.pelteza.bba.view.preview.fragment.PreviewImageFragment;
import com.tencent.qcloud.tim.uikit.component.photoview.DragFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreviewShowActivity extends AppCompatActivity implements PreviewImageFragment.Host {
    ViewPager vp_view;
    TextView tv_count;
    private PagerAdapter mAdapter;
    /**
     * Index the viewer opened at, read from the "index" extra; it is compared against the selected
     * page in onPageSelected and exposed by getStartPosition.
     */
    private int nowPosition = 0;
    /**
     * Cached list size used only for the counter text.
     */
    private int mCount;
    private List<String> pathList;
    private int type;
    DragFrameLayout dl_layout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_show);
        ButterKnife.bind(this);
        pathList = new ArrayList<>();
        vp_view = findViewById(R.id.vp_view);
        tv_count = findViewById(R.id.tv_count);
        dl_layout = findViewById(R.id.dl_layout);
        type = getIntent().getIntExtra("type", 0);
        // The enter transition is held back and does not run until
        // supportStartPostponedEnterTransition is called for this activity.
        supportPostponeEnterTransition();
        nowPosition = getIntent().getIntExtra("index", 0);
        pathList = (List<String>) getIntent().getSerializableExtra("imgList");
        if (pathList.size() <= 0) {
            finish();
        }
        mCount = pathList.size();
        // The counter is 1-based: opening at index 0 of 5 paths shows "1/5".
        tv_count.setText((nowPosition + 1) + "/" + mCount);
        mAdapter = new PagerAdapter();
        vp_view.setAdapter(mAdapter);
        vp_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                vp_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // The shared-element mapping is only registered on API 22 and above; older devices use the
        // default transition mapping.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setEnterSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    String image = pathList.get(vp_view.getCurrentItem());
                    // instantiateItem on a FragmentStatePagerAdapter hands back the fragment
                    // already held for that index, or creates one, so this reaches the page
                    // actually on screen.
                    PreviewImageFragment fragment = (PreviewImageFragment) mAdapter.instantiateItem(vp_view, vp_view.getCurrentItem());
                    // Dropping the default entries leaves only the current page's view, keyed by
                    // its path, as the element to animate.
                    sharedElements.clear();
                    sharedElements.put(image, fragment.getSharedElement());
                }
            });
        }
        vp_view.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // After a selection the current item equals position, so this fetches the newly
                // selected page's fragment and passes it the whole path list.
                PreviewImageFragment fragment = (PreviewImageFragment) mAdapter.instantiateItem(vp_view, vp_view.getCurrentItem());

                fragment.startCurrentVideoview(pathList);
                tv_count.setText((position + 1) + "/" + mCount);
                // Scaling on drag is only enabled on the opening page: opened at 2, swiping to 3
                // gives false and swiping back to 2 gives true.
                dl_layout.setDragScale(nowPosition == position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Jumps without animation. When the start index is 0 the pager is already on that item, so
        // onPageSelected does not fire for the opening page.
        vp_view.setCurrentItem(nowPosition, false);


    }

    /**
     * Returns the opening index, not the page currently shown.
     */
    public int getStartPosition() {
        return nowPosition;
    }

    /**
     * 退出图片时解决多图预览，位置复原问题
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    @Override
    public void supportFinishAfterTransition() {
        // The current index lets the caller scroll back to the last viewed page; "position" and
        // "type" are echoed from the launching Intent and default to 0.
        Intent intent = new Intent();
        intent.putExtra("index", vp_view.getCurrentItem());
        intent.putExtra("position", getIntent().getIntExtra("position", 0));
        intent.putExtra("type", getIntent().getIntExtra("type", 0));
        intent.putExtra("imgList", (Serializable) pathList);
        setResult(RESULT_OK, intent);
        // The activity finishes after the reverse shared-element transition has run.
        super.supportFinishAfterTransition();
    }

    public List<String> getPathList() {
        return pathList;
    }

    /**
     * Each fragment is created from its index alone; the path for that index lives in pathList,
     * which getPathList exposes.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return pathList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return PreviewImageFragment.newFragment(position);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // A NullPointerException from the base finishUpdate is caught and logged, so the pager
            // carries on instead of crashing the activity.
            try {
                super.finishUpdate(container);
            } catch (NullPointerException nullPointerException) {
                Log.e("SSSS", "Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
            }
        }
    }


    /**
     * Bound through ButterKnife; this closes the preview with no result set and no exit
     * transition.
     */
    @OnClick(R.id.iv_back)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }

    /**
     * Sets the same result as supportFinishAfterTransition, then calls the superclass version
     * directly rather than the default back handling.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("index", vp_view.getCurrentItem());
        intent.putExtra("position", getIntent().getIntExtra("position", 0));
        intent.putExtra("type", getIntent().getIntExtra("type", 0));
        intent.putExtra("imgList", (Serializable) pathList);
        setResult(RESULT_OK, intent);
        super.supportFinishAfterTransition();
    }
}
