package com.pelteza.bba.view.img;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;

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
        if (url != null && url.trim().startsWith("[")) {
            urls = Arrays.asList(new Gson().fromJson(url, String[].class));
        } else {
            urls = Arrays.asList(url);
        }
        final TextView tv_web_img_count = findViewById(R.id.tv_web_img_count);
        ViewPager vp_web_img = findViewById(R.id.vp_web_img);
        vp_web_img.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(WebImgActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(WebImgActivity.this).load(urls.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        vp_web_img.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tv_web_img_count.setText((position + 1) + "/" + urls.size());
            }
        });
        tv_web_img_count.setText("1/" + urls.size());
    }
}
