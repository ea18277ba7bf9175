/*
 * Serves one ViewPager page per entry of a list of path strings, with getCount following the
 * list's size.
 */
package com.pelteza.bba.view.evaluate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.GlideUtils;

import java.util.List;

public class PreviewAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> stringList;
    private GlideUtils glideUtils;

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public PreviewAdapter(Context mContext, List<String> stringList) {
        this.stringList = stringList;
        this.mContext = mContext;
        glideUtils = new GlideUtils();
    }


    @Override
    public int getCount() {
        return stringList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A view belongs to a page only when the page's key object is that same view instance.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each call inflates a fresh page layout with no parent and looks up its preview image.
        View view = View.inflate(mContext, R.layout.evalau_preview_adapter, null);
        ImageView img_preview = view.findViewById(R.id.img_preview);
        if(stringList.get(position).contains("mp4")){

        }else{

        }
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }
}
