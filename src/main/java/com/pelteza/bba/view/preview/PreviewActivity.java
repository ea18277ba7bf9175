/*
 * Full-screen picker preview: a ViewPager pages through every candidate item in all, and a
 * horizontal strip shows the chosen items in select. The badge in tv_num marks whether the current
 * page is chosen, and if so its one-based rank in select. Tapping the badge adds or removes the
 * current item. Page changes run changePosition, which syncs the badge and the strip highlight,
 * and strip taps run changeBottomPosition, which moves the pager. The finish button returns the
 * edited select list to the caller as the result.
 */
package com.pelteza.bba.view.preview;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.view.evaluate.bean.Photobean;
import com.pelteza.bba.view.evaluate.bean.PictureAndVideoBean;
import com.pelteza.bba.view.preview.adapter.AllImageAdapter;
import com.pelteza.bba.view.preview.adapter.SelectImageAdapter;

import java.io.Serializable;
import java.util.List;

public class PreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_img)
    RecyclerView rl_img;
    @BindView(R.id.vp_img)
    ViewPager vp_img;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.il_header)
    RelativeLayout il_header;

    /**
     * all holds every pageable item; select holds the chosen ones, and their order decides the
     * badge numbers.
     */
    private List<PictureAndVideoBean> all;
    private List<Photobean> select;
    /**
     * Index of the page to show first; it comes from the intent and defaults to 0.
     */
    private int position;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initView() {
        tv_title.setText("预览");
        tv_title.setTextColor(Color.WHITE);
        il_header.setBackgroundColor(Color.parseColor("#50000000"));
        iv_back.setImageResource(R.mipmap.iv_back_white);
        // Both lists must be present in the intent, because select.size() is read right below and
        // all is indexed while the activity starts.
        select = (List<Photobean>) getIntent().getSerializableExtra("select");
        all = (List<PictureAndVideoBean>) getIntent().getSerializableExtra("all");
        position = getIntent().getIntExtra("position", 0);
        Log.e("select", select.toString() + "  ---" + select.size() + "  " + position);
        tv_finish.setText("完成(" + select.size() + ")");
        rl_img.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        AllImageAdapter adapter = new AllImageAdapter(all, this);
        vp_img.setAdapter(adapter);
        vp_img.addOnPageChangeListener(this);
        // The strip starts with the first candidate's path highlighted, or an empty path when all
        // has no items.
        selectImageAdapter = new SelectImageAdapter(select, this, all.size() > 0 ? all.get(0).getPath() : "");
        rl_img.setAdapter(selectImageAdapter);
        selectImageAdapter.setiOnSelectImage(new SelectImageAdapter.IOnSelectImage() {
            @Override
            public void iOnSelect(int position) {
                changeBottomPosition(position);
            }
        });
        // Badge and highlight are synced for the starting page before the pager is moved to it.
        changePosition(position);
        vp_img.setCurrentItem(position);
        tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = tv_num.getText().toString();
                // An empty badge means the current page is not in select; a number means it is
                // selected at that one-based rank.
                if (text == null || "".equals(text)) {//添加
                    // The tap path caps the selection at nine items.
                    if (select.size() < 9) {
                        tv_num.setBackgroundResource(R.mipmap.iv_num_yes);
                        // The number is set before the add, so with two items already chosen the
                        // badge reads "3" and the new item lands at index 2.
                        tv_num.setText("" + (select.size() + 1));
                        PictureAndVideoBean pictureAndVideoBean = all.get(vp_img.getCurrentItem());
                        select.add(new Photobean(0, pictureAndVideoBean.getPath(), pictureAndVideoBean.getDuration()));
                        selectImageAdapter.notifyDataSetChanged();
                        tv_finish.setText("完成(" + select.size() + ")");
                    } else {
                        showFaild("图片选择不能超过9个");
                    }
                } else {//移除
                    String s = tv_num.getText().toString();
                    // The badge text is the one-based rank, so "3" removes index 2; the later
                    // items shift down by one and get their new numbers the next time
                    // changePosition runs.
                    select.remove(Integer.parseInt(s) - 1);
                    tv_num.setBackgroundResource(R.mipmap.iv_no_select);
                    tv_num.setText("");
                    tv_finish.setText("完成(" + select.size() + ")");
                    selectImageAdapter.notifyDataSetChanged();
                }
            }
        });
        adapter.setiOnClickPreview(new AllImageAdapter.IOnClickPreview() {
            @Override
            public void iOnClickPreView() {
                // The header's alpha serves as the toggle state for all four overlays, so they
                // fade in or out together over 300 ms.
                if (il_header.getAlpha() == 0) {
                    il_header.animate().alpha(1.0f).setDuration(300).start();
                    rl_img.animate().alpha(1.0f).setDuration(300).start();
                    tv_finish.animate().alpha(1.0f).setDuration(300).start();
                    tv_num.animate().alpha(1.0f).setDuration(300).start();
                } else {

                    il_header.animate().alpha(0.0f).setDuration(300).start();
                    rl_img.animate().alpha(0.0f).setDuration(300).start();
                    tv_finish.animate().alpha(0.0f).setDuration(300).start();
                    tv_num.animate().alpha(0.0f).setDuration(300).start();
                }
            }
        });
    }

    /**
     * Appends the item at position to select, then rebuilds the strip adapter with that item
     * highlighted, and sets the badge to the new count, which is the added item's rank.
     */
    private void addList(int position) {
        select.add(new Photobean(0, all.get(position).getPath(), all.get(position).getDuration()));
        selectImageAdapter = new SelectImageAdapter(select, PreviewActivity.this, all.get(position).getPath());
        rl_img.setAdapter(selectImageAdapter);
        selectImageAdapter.notifyDataSetChanged();
        tv_num.setBackgroundResource(R.mipmap.iv_num_yes);
        tv_num.setText("" + select.size());

        tv_finish.setText("完成(" + select.size() + ")");

    }

    private SelectImageAdapter selectImageAdapter;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each page change recomputes the badge and the strip highlight for the new page.
        changePosition(position);
    }

    @OnClick({R.id.iv_back, R.id.tv_finish})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finish:
                Intent intent1 = getIntent();
                // Hands the edited select list back through the same intent that started the
                // activity, under the same "select" key.
                intent1.putExtra("select", (Serializable) select);
                setResult(RESULT_OK, intent1);
                finish();
                break;
        }
    }

    /**
     * Scans select for the current page's path. Each non-matching entry before a match clears the
     * badge, and a match sets it to i+1 and stops. For example, with select paths [A, B] and page
     * B, the first pass clears the badge and the second sets "2"; a page absent from select ends
     * cleared.
     */
    protected void changePosition(int position) {
        String path = all.get(position).getPath();
        selectImageAdapter.setBorderList(path);
        for (int i = 0; i < select.size(); i++) {
            if (select.get(i).getPath().equals(path)) {
                tv_num.setBackgroundResource(R.mipmap.iv_num_yes);
                tv_num.setText("" + (i + 1));
                break;
            } else {
                tv_num.setBackgroundResource(R.mipmap.iv_no_select);
                tv_num.setText("");
            }

        }
    }

    /**
     * Handles a tap on strip entry position: finds the page in all with the same path and moves
     * the pager there, clearing the badge for each non-matching entry passed along the way.
     */
    protected void changeBottomPosition(int position) {
        String path = select.get(position).getPath();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getPath().equals(path)) {
                tv_num.setBackgroundResource(R.mipmap.iv_num_yes);
                // the badge shows the order within the selection
                tv_num.setText("" + (position + 1));
                // Moving the pager fires onPageSelected, which runs changePosition and recomputes
                // the badge and highlight for the new page.
                vp_img.setCurrentItem(i);
                break;
            } else {
                tv_num.setBackgroundResource(R.mipmap.iv_no_select);
                tv_num.setText("");
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
