/*
 * Pages a ViewPager over a list of HomeJsonBean items, each of which already carries its own View,
 * so the adapter only attaches and detaches those views rather than inflating layouts. An empty
 * list still yields one blank page. Replacing the list through setAdapterNewDate runs the
 * overridden notifyDataSetChanged, which arms a counter that getItemPosition uses to make the
 * pager discard and rebuild its pages. A click listener can be stored and read back through its
 * setter and getter.
 */
package com.pelteza.bba.view.main.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.pelteza.bba.bean.HomeJsonBean;

import java.io.FileInputStream;
import java.util.List;

public class HomeCarAdapter extends PagerAdapter {

    public List<HomeJsonBean> hList;
    private Context mContext;
    private FileInputStream fileInputStream;
    private itenClickListener itenClickListener;
    private boolean isMain;
    public HomeCarAdapter(List<HomeJsonBean> hList, Context mContext,boolean isMain) {
        this.hList = hList;
        this.mContext = mContext;
        this.isMain = isMain;
    }

    @Override
    public int getCount() {
        // With an empty list the count is reported as 1 instead of 0, so the pager still builds
        // one page and instantiateItem fills it with a blank View.
        return hList.size()==0?1:hList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Pages are keyed by the view itself, since instantiateItem returns the same View it adds
        // to the container.
        return view==o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.e("showHome","Gggggggggggggggggg");
        if (hList.isEmpty()) {
            View empty = new View(container.getContext());
            container.addView(empty);
            return empty;
        }
        // The bean's own view is attached, so that same View instance is both the page and its
        // key.
        container.addView(hList.get(position).getView());
        return hList.get(position).getView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // After setAdapterNewDate swaps in a new list, the pager destroys old pages, so the given
        // page object is removed rather than a view looked up in the current list.
        container.removeView((View) object);
    }

    /**
     * Replaces the list reference and triggers the page rebuild through the overridden
     * notifyDataSetChanged below.
     */
    public void setAdapterNewDate(List<HomeJsonBean> hList){
        this.hList = hList;
        notifyDataSetChanged();
    }

    private int current;
    private int childCount;

    // After a data change, report every page as gone once so the pager rebuilds them
    public int getItemPosition(@NonNull Object object) {
        if (childCount > 0) {
            childCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        // The counter is set before the base call because the base notification is what makes the
        // pager ask getItemPosition about its pages; with three items, the next three calls return
        // POSITION_NONE and later calls fall back to the default answer.
        childCount = getCount();
        super.notifyDataSetChanged();
    }

    public interface itenClickListener {
        void itemClick(int position,int flag);
    }

    public itenClickListener getItenClickListener() {
        return itenClickListener;
    }

    public void setItenClickListener(itenClickListener itenClickListener) {
        this.itenClickListener = itenClickListener;
    }
    private LottieAnimationView lv_drop;
    private String carMove;
    private String carDrop;

}
