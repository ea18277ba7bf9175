/*
 * Pages a fixed list of prebuilt Views in a ViewPager, and each page object is the View itself.
 * instantiateItem attaches the list's view and wires its iv_dismiss image to the optional
 * IOnClickDiss callback, while destroyItem detaches that view again. notifyDataSetChanged and
 * getItemPosition share the childCount counter so that every page is rebuilt after a data change.
 */
package com.pelteza.bba.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelteza.bba.R;

import java.util.List;

public class HomeBottomNewAdapter extends PagerAdapter {
    /**
     * Public and stored as passed, not copied, so callers can change the page list and then call
     * notifyDataSetChanged.
     */
    public List<View> hList;
    private Context mContext;
    private int childCount;

    public HomeBottomNewAdapter(List<View> hList, Context mContext) {
        this.hList = hList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return hList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == (object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = hList.get(position);
        ImageView iv_dismiss = view.findViewById(R.id.iv_dismiss);
        // The listener is set again each time the page is instantiated, replacing the earlier one
        // on the same view.
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iOnClickDiss!=null){
                    iOnClickDiss.iOnClickDismiss();
                }
            }
        });
        container.addView(view);
        return hList.get(position);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public int getItemPosition(@NonNull Object object) {
        View view= (View) object;
        // With 3 pages, the next 3 position queries return POSITION_NONE; after that the default,
        // POSITION_UNCHANGED, resumes.
        if(childCount>0){
            childCount--;
            return PagerAdapter.POSITION_NONE;
        }
        return super.getItemPosition(view);
    }
    /**
     * Remembers the page count so that every current page reports POSITION_NONE once and gets rebuilt.
     */
    @Override
    public void notifyDataSetChanged() {
        childCount = getCount();
        super.notifyDataSetChanged();
    }

    IOnClickDiss iOnClickDiss;

    public interface IOnClickDiss{
        void iOnClickDismiss();
    }
    public void setiOnClickDiss(IOnClickDiss iOnClickDiss){
        this.iOnClickDiss=iOnClickDiss;
    }
}
