/*
 * Reads the "url" extra and turns it into a list of picture URLs. Each URL is wrapped in a
 * PictureAndVideoBean and the list is shown through AllImageAdapter in a ViewPager. The counter
 * text is kept in step with the page being shown.
 */
package com.pelteza.bba.view.img;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.view.evaluate.bean.PictureAndVideoBean;
import com.pelteza.bba.view.preview.adapter.AllImageAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pictures of an H5 page (JS morePicture): the extra "url" is one picture URL or a JSON array of
 * them; they are paged full screen with a "n/total" counter, a tap closes the screen.
 */
public class WebImgActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_img;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("url");
        final List<String> urls;
        // Only a value that starts with "[" after trimming is parsed as a JSON string array. Any
        // other value, including a missing extra, becomes a list with one element.
        if (url != null && url.trim().startsWith("[")) {
            urls = Arrays.asList(new Gson().fromJson(url, String[].class));
        } else {
            urls = Arrays.asList(url);
        }
        final TextView tv_web_img_count = findViewById(R.id.tv_web_img_count);
        ViewPager vp_web_img = findViewById(R.id.vp_web_img);
        List<PictureAndVideoBean> pictures = new ArrayList<>();
        for (String picture : urls) {
            pictures.add(new PictureAndVideoBean(picture, 0));
        }
        AllImageAdapter adapter = new AllImageAdapter(pictures, this);
        adapter.setiOnClickPreview(new AllImageAdapter.IOnClickPreview() {
            @Override
            public void iOnClickPreView() {
                finish();
            }
        });
        vp_web_img.setAdapter(adapter);
        vp_web_img.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions count from zero, so the third page shows "3/5".
                tv_web_img_count.setText((position + 1) + "/" + urls.size());
            }
        });
        // Selecting the first page does not call onPageSelected, so the counter is set here by
        // hand.
        tv_web_img_count.setText("1/" + urls.size());
    }
}
