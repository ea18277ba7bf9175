/*
 * Shows a list of image paths from the launching intent as swipeable pages, one
 * PreviewImageFragment per path. Each fragment is created from its position alone, and the
 * activity, acting as its Host, returns the whole path list and a start position of 0.
 */
package com.pelteza.bba.view.evaluate.preview;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.view.preview.fragment.PreviewImageFragment;

import java.util.ArrayList;
import java.util.List;

public class PreviewALbumActivity extends BaseActivity implements PreviewImageFragment.Host {

    @BindView(R.id.vp_pager)
    ViewPager vp_pager;
    private List<String> stringList;
    private PagerAdapter mAdapter;
    private int type;

    @Override
    protected void initView() {
        stringList = new ArrayList<>();
        // Replaces the empty list made above with the intent's imgList extra, so if that extra is
        // absent the field ends up null.
        stringList = (List<String>) getIntent().getSerializableExtra("imgList");
        type = getIntent().getIntExtra("type",0);
        mAdapter = new PagerAdapter();//实例化适配器
        vp_pager.setAdapter(mAdapter);
    }

    private class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            // One page per path; this relies on stringList having been set in initView before the
            // pager asks for a count.
            return  stringList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return PreviewImageFragment.newFragment(position);
        }

        /**
         * 解决bug：finishUpdate throws NullPointerException
         */
        @Override
        public void finishUpdate(ViewGroup container) {
            // Only a NullPointerException from the superclass is caught and logged; any other
            // exception still propagates.
            try {
                super.finishUpdate(container);
            } catch (NullPointerException nullPointerException) {
                Log.e("SSSS", "Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
            }
        }
    }

    @Override
    public List<String> getPathList() {
        return stringList;
    }

    @Override
    public int getStartPosition() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_album;
    }

    @Override
    protected void initInjector() {

    }
}
