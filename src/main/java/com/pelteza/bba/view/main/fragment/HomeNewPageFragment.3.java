package com.pelteza.bba.view.main.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseFragment;
import com.pelteza.bba.bean.HomeCarShowTypeBean;
import com.pelteza.bba.bean.HomeJsonBean;
import com.pelteza.bba.contract.HomePageContract;
import com.pelteza.bba.presenter.main.HomePagePresenter;
import com.pelteza.bba.utlis.BaseBottomDialogUtil;
import com.pelteza.bba.utlis.FileUtils;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.view.main.adapter.HomeDayNoticeAdapter;
import com.pelteza.bba.widget.ChangeMileDialog;
import com.pelteza.bba.widget.NoTopRecyclerview;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zyyoona7.wheel.WheelView;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Home page fragment. It shows car pages with Lottie drop and move animations and hosts the miles,
 * day-notice and change bottom dialogs.
 */
public class HomeNewPageFragment extends BaseFragment<HomePagePresenter> implements HomePageContract.View,ChangeMileDialog.IOnClickChange,CustomAdapt {
    @BindView(R.id.iv_car_right)
    ImageView iv_car_right;
    @BindView(R.id.iv_car_left)
    ImageView iv_car_left;
    @BindView(R.id.iv_branch)
    ImageView iv_branch;
    @BindView(R.id.rlv_car)
    NoTopRecyclerview rlv_car;
    TextView tv_safe_miles, tv_current_notice, tv_reset_miles, tv_safe_notice, tv_car_title, tv_car_notice, tv_select1, tv_select2, tv_select2_notice, tv_select3, tv_select3_notice, tv_notice_time;
    ImageView iv_select1, iv_select2, iv_select3, iv_del;

    LinearLayout ll_one, ll_two, ll_three;
    RelativeLayout rl_et_one, rl_et_two, rl_et_three;
    Button btn_save;
    EditText et_title;
    /**
     * Chooses where setVpData reads the animation files from: per car under jsonPath, or one fixed
     * shared folder.
     */
    boolean isMain;

    /**
     * Indices of the notice item picked in the day dialog. Both are set back to -1 when that
     * dialog is dismissed.
     */
    private int bigIndex;
    private int smallIndex = -1;
    private TextView bottomDialogTitle;
    private BaseBottomDialogUtil bottomDialogUtil;
    private ObjectAnimator bottom_left;
    private ObjectAnimator bottom_right;
    private ObjectAnimator car_left_anim;
    private ObjectAnimator car_right_anim;
    private BottomSheetBehavior<FrameLayout> changeBehavior;
    private ObjectAnimator changeBranch;
    private BottomSheetDialog changeDialog;
    private View changeView;
    private RelativeLayout change_view;
    private BottomSheetDialog dayDialog;
    private List<HomeJsonBean> hList;
    private String jsonPath;
    private BottomSheetBehavior mDialogBehavior;
    private View milesView;
    private HomeDayNoticeAdapter noticeAdapter;
    private PropertyValuesHolder pvhY2;
    private PropertyValuesHolder pvhY3;
    private PropertyValuesHolder pvhY4;
    private RecyclerView rlv_data;
    private PropertyValuesHolder scaleX2;
    private PropertyValuesHolder scaleX3;
    private PropertyValuesHolder scaleX4;
    private PropertyValuesHolder scaleY2;
    private PropertyValuesHolder scaleY3;
    private PropertyValuesHolder scaleY4;
    /**
     * Reference point for the elapsed-time log in setVpData.
     */
    private long startTime;
    private TextView tv_affirm;
    private TextView tv_cancel;
    private TextView tv_miles_notice;
    private TextView tv_num_title;
    private WheelView<Integer> wv_view;

    /**
     * Sets up the page at num: clears the neighbouring animations, reads the drop and move JSON
     * files, then shows the animation or the no-car image.
     */
    private void setVpData(int num, String carNum, boolean isJson) {
        Log.e("SSSS", "结束时间：" + (System.currentTimeMillis() - startTime) + "：：" + num + "::" + hList.size());
        // Any num at or past the end of hList is ignored. The log above already reads
        // hList.size(), so hList must be non-null before this method is called.
        if (num >= hList.size()) {
            return;
        }
        final View view = hList.get(num).getView();
        // Stops the move animation on the neighbouring pages, so only the page at num keeps a
        // looping animation running.
        if (num > 0) {
            LottieAnimationView lv_move = hList.get(num - 1).getView().findViewById(R.id.lv_move);
            if (lv_move != null) {
                if (lv_move.isAnimating()) {
                    lv_move.cancelAnimation();
                }
            }
        }
        if (num < (hList.size() - 1)) {
            LottieAnimationView lv_move = hList.get(num + 1).getView().findViewById(R.id.lv_move);
            if (lv_move != null) {
                if (lv_move.isAnimating()) {
                    lv_move.cancelAnimation();
                }
            }
        }
        String carDrop, carMove;
        // With isMain the files come from the car's own folder, e.g. jsonPath +
        // "<carNum>/carMove.json", so jsonPath must end with a path separator. Otherwise a single
        // shared folder under external storage is used.
        if (isMain) {
            carDrop = FileUtils.readBeanFromSdCard(jsonPath + hList.get(num).getCarNum() + "/carDrop.json");
            carMove = FileUtils.readBeanFromSdCard(jsonPath + hList.get(num).getCarNum() + "/carMove.json");
        } else {
            carDrop = FileUtils.readBeanFromSdCard(Environment.getExternalStorageDirectory().getPath() + "/car/look/carDrop.json");
            carMove = FileUtils.readBeanFromSdCard(Environment.getExternalStorageDirectory().getPath() + "/car/look/carMove.json");
        }
        Log.e("SSSS", "是否为空：" + (carDrop == null) + "::" + carMove);
        // Only the first page has a drop view; every later page shows only the looping move
        // animation.
        if (num == 0) {
            LottieAnimationView lv_drop = view.findViewById(R.id.lv_drop);
            LottieAnimationView lv_move = view.findViewById(R.id.lv_move);
            ImageView iv_no_car = view.findViewById(R.id.iv_no_car);
            iv_no_car.setVisibility(View.GONE);
            // With neither file present, both animations are hidden and the no-car image is shown.
            // No click listener is set in this case.
            if (StringUtils.isEmpty(carDrop) && StringUtils.isEmpty(carMove)) {
                lv_move.setVisibility(View.GONE);
                if (lv_drop != null) {
                    lv_drop.setVisibility(View.GONE);
                }
                iv_no_car.setVisibility(View.VISIBLE);

            } else {
                // Tapping the page asks the presenter for colours of the car at this index.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((HomePagePresenter) mPresenter).requestColor(num);
                    }
                });
                // With exactly one file present, the drop animation is never shown. The move
                // animation plays if its file exists; otherwise the page falls back to the no-car
                // image.
                if (StringUtils.isEmpty(carDrop) || StringUtils.isEmpty(carMove)) {
                    if (lv_drop != null) {
                        lv_drop.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(carMove)) {
                        if (lv_move.isAnimating()) {
                            lv_move.clearAnimation();
                        }
                        // Looping is set before playback starts, so the move animation repeats
                        // until it is cancelled.
                        lv_move.loop(true);
                        LottieComposition.Factory.fromJsonString(carMove, new OnCompositionLoadedListener() {
                            @Override
                            public void onCompositionLoaded(@Nullable LottieComposition composition) {
                                lv_move.setComposition(composition);
                                // Restarts from the first frame so that a page shown again does
                                // not resume mid-loop.
                                lv_move.setProgress(0);
                                lv_move.playAnimation();
                                lv_move.setVisibility(View.VISIBLE);
                            }
                        });
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((HomePagePresenter) mPresenter).requestColor(num);
                            }
                        });
                    } else {
                        lv_move.setVisibility(View.GONE);
                        if (lv_drop != null) {
                            lv_drop.setVisibility(View.GONE);
                        }
                        iv_no_car.setVisibility(View.VISIBLE);
                    }
                } else {
                    setLottieImage(lv_move, num);
                    // When both files exist and isJson is set, the drop animation plays once
                    // first. Its end listener then loads the looping move animation and hides the
                    // drop view, so the two never show together.
                    if (isJson) {
                        setLottieImage(lv_drop, num);
                        lv_drop.setAnimationFromJson(carDrop);
                        lv_drop.playAnimation();
                        // The copy is captured by the listener below; it must stay unchanged
                        // because the move animation is only built once the drop animation ends.
                        String finalCarMove = carMove;
                        // After the drop animation ends, switch to the looping move animation
                        lv_drop.addAnimatorListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if (lv_move.isAnimating()) {
                                    lv_move.clearAnimation();
                                }
                                lv_move.loop(true);

                                LottieComposition.Factory.fromJsonString(finalCarMove, new OnCompositionLoadedListener() {
                                    @Override
                                    public void onCompositionLoaded(@Nullable LottieComposition composition) {
                                        lv_move.setComposition(composition);
                                        lv_move.setProgress(0);
                                        lv_move.playAnimation();
                                        lv_move.setVisibility(View.VISIBLE);
                                        // The drop view is hidden only after the move composition
                                        // has loaded and started, so the car never vanishes
                                        // between the two animations.
                                        lv_drop.setVisibility(View.GONE);
                                    }
                                });
                            }
                        });
                    } else {
                        if (lv_move.isAnimating()) {
                            lv_move.clearAnimation();
                        }
                        lv_move.loop(true);
                        LottieComposition.Factory.fromJsonString(carMove, new OnCompositionLoadedListener() {
                            @Override
                            public void onCompositionLoaded(@Nullable LottieComposition composition) {
                                lv_move.setComposition(composition);
                                lv_move.setProgress(0);
                                lv_move.playAnimation();
                                lv_move.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }
        } else {
            LottieAnimationView lv_move = view.findViewById(R.id.lv_move);
            ImageView iv_no_car = view.findViewById(R.id.iv_no_car);
            // Later pages depend only on carMove; if it is empty, the no-car image replaces the
            // animation.
            if (StringUtils.isEmpty(carMove)) {
                iv_no_car.setVisibility(View.VISIBLE);
                lv_move.setVisibility(View.GONE);
            } else {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((HomePagePresenter) mPresenter).requestColor(num);
                    }
                });
                iv_no_car.setVisibility(View.GONE);
                if (lv_move.isAnimating()) {
                    lv_move.clearAnimation();
                }
                lv_move.loop(true);
                // The image delegate is set before the composition loads, so its image assets are
                // fetched from the car's images folder.
                setLottieImage(lv_move, num);
                LottieComposition.Factory.fromJsonString(carMove, new OnCompositionLoadedListener() {
                    @Override
                    public void onCompositionLoaded(@Nullable LottieComposition composition) {
                        lv_move.setComposition(composition);
                        lv_move.setProgress(0);
                        lv_move.playAnimation();
                        lv_move.setVisibility(View.VISIBLE);
                    }
                });
            }

        }

    }

    private FileInputStream fileInputStream;

    // Loads the lottie image assets from the car's folder on external storage
    private void setLottieImage(LottieAnimationView lottieAnimationView, int num) {
        fileInputStream = null;
        lottieAnimationView.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                Bitmap bitmap = null;
                try {
                    fileInputStream = new FileInputStream(Environment.getExternalStorageDirectory().getPath() + "/car/" + hList.get(num).getCarNum() + "/images/" + asset.getFileName());
                    bitmap = BitmapFactory.decodeStream(fileInputStream);
                } catch (Exception e) {
                } finally {
                    // The stream is a shared field, reset to null above. The finally block closes
                    // whichever stream the last fetch opened.
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return bitmap;
            }
        });
    }

    private void initBottomShow() {
        // The car images rock 5dp sideways and back every 1300ms, without end, until cancelled.
        car_right_anim = ObjectAnimator.ofFloat(iv_car_right, "translationX", new float[]{0f, -ScreenUtils.dipToPx(5, getActivity()), 0f});
        car_right_anim.setDuration(1300);
        car_right_anim.setRepeatCount(ValueAnimator.INFINITE);

        car_left_anim = ObjectAnimator.ofFloat(iv_car_left, "translationX", new float[]{0f, ScreenUtils.dipToPx(5, getActivity()), 0f});
        car_left_anim.setDuration(1300);
        car_left_anim.setRepeatCount(ValueAnimator.INFINITE);

        // Called before the page animators are built.
        vpHide();

        PropertyValuesHolder scaleX1 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f);
        PropertyValuesHolder scaleY1 = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f);
        PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat("translationX", 0f, ScreenUtils.dipToPx(50, getActivity()));
        PropertyValuesHolder pvhY1 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        bottom_right = ObjectAnimator.ofPropertyValuesHolder(rlv_car, scaleX1, translationX, scaleY1, pvhY1);
        bottom_right.setDuration(200);

        // The right exit ends with the list moved to -50dp, out of sight, and then slides it back
        // to 0 at full size and opacity. The card looks as if it leaves to the right and returns
        // from the left, 200ms each way.
        bottom_right.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rlv_car.setTranslationX(-ScreenUtils.dipToPx(50, getActivity()));
                rlv_car.animate().scaleY(1f).scaleX(1f).alpha(1f).translationX(0).setDuration(200).start();
            }
        });

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f);
        PropertyValuesHolder translationX1 = PropertyValuesHolder.ofFloat("translationX", 0f, -ScreenUtils.dipToPx(50, getActivity()));
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        bottom_left = ObjectAnimator.ofPropertyValuesHolder(rlv_car, scaleX, translationX1, scaleY, pvhY);
        bottom_left.setDuration(200);

        // Mirror of the right exit: the list leaves to the left and comes back in from +50dp.
        bottom_left.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rlv_car.setTranslationX(ScreenUtils.dipToPx(50, getActivity()));
                rlv_car.animate().scaleY(1f).scaleX(1f).alpha(1f).translationX(0).setDuration(200).start();
            }
        });

        // Shrinks and fades the branch image to nothing in 300ms.
        scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f);
        scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f);
        pvhY2 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        changeBranch = ObjectAnimator.ofPropertyValuesHolder(iv_branch, scaleX2, scaleY2, pvhY2);
        changeBranch.setDuration(300);

        // These holders are assigned before changePagerAnim() runs, so any use of them there sees
        // set values rather than null.
        scaleX4 = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        scaleY4 = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        pvhY4 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        changePagerAnim();

        // Grow-in holders, from zero scale and alpha to full, kept in fields for use after this
        // method.
        scaleX3 = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        scaleY3 = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        pvhY3 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);

        // The miles dialog's views are looked up through bottomDialogUtil, which takes them after
        // create().
        milesView = View.inflate(getActivity(), R.layout.miles_layout_item, null);
        bottomDialogUtil = new BaseBottomDialogUtil(getActivity(), R.style.basedialog_anim_style, milesView);
        bottomDialogUtil.create();
        bottomDialogUtil.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Window window = getActivity().getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1f;
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(lp);
            }
        });
        bottomDialogUtil.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Window window = getActivity().getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // While the miles dialog is shown, the activity window is dimmed to 60% alpha. The
                // dismiss listener above resets it to 1 and clears the dim flag; the two listeners
                // must stay paired.
                lp.alpha = 0.6f;
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(lp);
            }
        });
        wv_view = (WheelView<Integer>) bottomDialogUtil.getView(R.id.wv_view);
        bottomDialogTitle = (TextView) bottomDialogUtil.getView(R.id.tv_title);
        tv_cancel = (TextView) bottomDialogUtil.getView(R.id.tv_cancel);
        tv_affirm = (TextView) bottomDialogUtil.getView(R.id.tv_affirm);
        tv_miles_notice = (TextView) bottomDialogUtil.getView(R.id.tv_miles_notice);

        View dayView = View.inflate(getActivity(), R.layout.day_dialog_item, null);
        dayDialog = new BottomSheetDialog(getActivity());
        dayDialog.setContentView(dayView);
        dayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing the day dialog clears the selection. -1 in both indices means no
                // notice item is picked.
                bigIndex = -1;
                smallIndex = -1;
            }
        });
        FrameLayout layout = (FrameLayout) dayDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        // Making the sheet container transparent leaves only the inflated layout's own background
        // visible.
        layout.setBackgroundResource(android.R.color.transparent);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // The sheet is screen height minus 50dp. For example, a 1920px screen at density 3 gives
        // 1920 - 150 = 1770px, so a strip stays visible above it.
        layoutParams.height = ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.dipToPx(50, getActivity());
        layout.setLayoutParams(layoutParams);
        mDialogBehavior = BottomSheetBehavior.from(layout);
        tv_num_title = dayView.findViewById(R.id.tv_num_title);
        rlv_data = dayView.findViewById(R.id.rlv_data);
        rlv_data.setLayoutManager(new LinearLayoutManager(getActivity()));
        noticeAdapter = new HomeDayNoticeAdapter(getActivity());
        rlv_data.setAdapter(noticeAdapter);
        noticeAdapter.setiOnClickShow(new HomeDayNoticeAdapter.IOnClickShow() {
            @Override
            public void iOnClickShowSet(HomeCarShowTypeBean.ArchivesDetailsVOListBean bean, int i, int j) {
                // The picked group and item indices are stored before the update runs, so they are
                // available while it is in progress.
                bigIndex = i;
                smallIndex = j;
                updateCycleVariant(bean, false, 0, null);
            }
        });

        changeView = View.inflate(getActivity(), R.layout.change_dialog_bg, null);
        changeDialog = new BottomSheetDialog(getActivity());
        changeDialog.setContentView(changeView);
        change_view = changeView.findViewById(R.id.change_view);
        tv_car_notice = changeView.findViewById(R.id.tv_car_notice);
        et_title = changeView.findViewById(R.id.et_title);
        tv_car_title = changeView.findViewById(R.id.tv_car_title);
        iv_del = changeView.findViewById(R.id.iv_del);
        ll_one = changeView.findViewById(R.id.ll_one);
        iv_select1 = changeView.findViewById(R.id.iv_select1);
        tv_select1 = changeView.findViewById(R.id.tv_select1);
        rl_et_one = changeView.findViewById(R.id.rl_et_one);
        tv_safe_miles = changeView.findViewById(R.id.tv_safe_miles);
        tv_current_notice = changeView.findViewById(R.id.tv_current_notice);
        ll_two = changeView.findViewById(R.id.ll_two);
        iv_select2 = changeView.findViewById(R.id.iv_select2);
        tv_select2 = changeView.findViewById(R.id.tv_select2);
        tv_select2_notice = changeView.findViewById(R.id.tv_select2_notice);
        rl_et_two = changeView.findViewById(R.id.rl_et_two);
        tv_reset_miles = changeView.findViewById(R.id.tv_reset_miles);
        tv_safe_notice = changeView.findViewById(R.id.tv_safe_notice);
        ll_three = changeView.findViewById(R.id.ll_three);
        iv_select3 = changeView.findViewById(R.id.iv_select3);
        tv_select3 = changeView.findViewById(R.id.tv_select3);
        tv_select3_notice = changeView.findViewById(R.id.tv_select3_notice);
        rl_et_three = changeView.findViewById(R.id.rl_et_three);
        tv_notice_time = changeView.findViewById(R.id.tv_notice_time);
        btn_save = changeView.findViewById(R.id.btn_save);

        FrameLayout changeLayout = (FrameLayout) changeDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        changeLayout.setBackgroundResource(android.R.color.transparent);
        ViewGroup.LayoutParams changeLayoutParams = changeLayout.getLayoutParams();
        // Same sizing as the day dialog: screen height minus 50dp.
        changeLayoutParams.height = ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.dipToPx(50, getActivity());
        changeLayout.setLayoutParams(changeLayoutParams);
        changeBehavior = BottomSheetBehavior.from(changeLayout);

    }

}
