package com.pelteza.bba.view.main.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import com.pelteza.bba.R;
import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.base.BaseFragment;
import com.pelteza.bba.bean.CarColorBean;
import com.pelteza.bba.bean.HomeCarBean;
import com.pelteza.bba.bean.HomeCarShowTypeBean;
import com.pelteza.bba.bean.HomeJsonBean;
import com.pelteza.bba.contract.HomePageContract;
import com.pelteza.bba.presenter.main.HomePagePresenter;
import com.pelteza.bba.utlis.BaseDialogHomeTipUtil;
import com.pelteza.bba.utlis.BaseDialogUtil;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.login.adapter.SelectColorAdapter;
import com.pelteza.bba.view.main.adapter.BottomSetAdapter;
import com.pelteza.bba.view.main.adapter.CarArchivesServiceAdapter;
import com.pelteza.bba.view.main.bean.CarArchivesChangeBean;
import com.pelteza.bba.view.main.home.adapter.HomeCarAdapter;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;
import com.pelteza.bba.widget.ChangeMileDialog;
import com.pelteza.bba.widget.MaxHeightRecyclerView;
import com.pelteza.bba.widget.NoticeDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Home page showing the user's cars, each car's reminder list in a bottom sheet, car colour
 * selection and archive-change prompts. Presenter callbacks arrive through HomePageContract.View.
 */
public class HomeNewPageFragment extends BaseFragment<HomePagePresenter> implements HomePageContract.View, ChangeMileDialog.IOnClickChange, CustomAdapt {

    @BindView(R.id.iv_branch)
    ImageView iv_branch;

    ImageView iv_icon;
    private HomeCarAdapter homeCarAdapter;

    @BindView(R.id.tv_location)
    TextView tv_location;
    private int carId;
    private int carStyleId;
    private BottomSheetDialog dayDialog;
    private BottomSheetDialog changeDialog;
    private BottomSetAdapter bottomSetAdapter;
    private GlideUtils glideUtils;
    private List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> detailsVOList;
    private CarArchivesChangeBean changeBean;
    private int bigIndex;

    private long startTime;
    private Map<Integer, HomeCarBean> carMap;
    private List<MineCarBean2> mineCarBeanList;

    private List<HomeJsonBean> hList;
    private int smallIndex = -1;
    private WindowManager.LayoutParams lp;
    private BaseDialogUtil baseDialogUtilColor;
    private View pb_color;
    private String colorValue;
    private int colorPosition;
    private BaseDialogHomeTipUtil baseDialogHomeTipUtil;
    private ObjectAnimator changeBranch;
    private ObjectAnimator car_num_left;
    private ObjectAnimator car_style_left;
    private ObjectAnimator bottom_left;
    private ObjectAnimator car_num_right;
    private ObjectAnimator car_style_right;
    private ObjectAnimator bottom_right;

    /**
     * Direction of the last page change: true when the new position was not greater than
     * lastIndex.
     */
    boolean isLeft;
    /**
     * One flag per home resource download. showHomeCarAdapter proceeds only once all six are true.
     */
    boolean isDropSuccess = false;
    boolean isMoveSuccess = false;
    boolean isCarSuccess = false;
    boolean isTyreSuccess = false;
    boolean isBrakeSuccess = false;
    /**
     * Set once every resource has downloaded. It is cleared again when a colour update triggers a
     * reload of the cars.
     */
    boolean isDown = false;
    boolean isLightSuccess = false;


    /**
     * 首页资源全部下载完成后切换到当前车辆
     */
    private void showHomeCarAdapter() {
        Log.e("SSSS", "下载完了：" + isDropSuccess + "::" + isMoveSuccess + "::" + isCarSuccess + "::"
                + isTyreSuccess + "::" + isLightSuccess + "::" + isBrakeSuccess + "::" + hList.size() + " " + currentPosition);
        // Called after each download finishes, so only the call that completes the set switches
        // the car. Nothing happens unless currentPosition is 0.
        if (currentPosition == 0) {
            if (!(isDropSuccess && isMoveSuccess && isCarSuccess && isTyreSuccess && isLightSuccess && isBrakeSuccess)) {
                return;
            }
            Log.e("SSSS", "下载完了:" + lastIndex);
            Log.e("SSSS", "结束时间：" + (System.currentTimeMillis() - startTime));
            isDown = true;
            // After a colour change, the car that was showing (lastIndex) is selected again.
            // Otherwise the first car is shown.
            if (DHApplication.isUpdateColor) {
                changeJson(mineCarBeanList.get(lastIndex).getNum(), lastIndex);
            } else {
                changeJson(mineCarBeanList.get(0).getNum(), 0);
            }
        }
    }


    private void changePageCar(boolean isLeft) {
        if (isLeft) {
            car_num_left.start();
            car_style_left.start();
        } else {
            car_num_right.start();
            car_style_right.start();
        }


    }

    /**
     * Position of the car shown before the current change. It decides which way the page animation
     * runs.
     */
    int lastIndex = 0;

    private void changePageAnim(int position) {
        // A higher position plays the right-hand animations. An equal or lower one plays the
        // left-hand set.
        if (position > lastIndex) {
            isLeft = false;
            changePageCar(isLeft);
            /*左滑*/
            bottom_right.start();
        } else {
            isLeft = true;
            changePageCar(isLeft);
            bottom_left.start();

        }
        // Updated before the branch animation ends. finalPosition keeps the target for the
        // listener.
        lastIndex = position;
        int finalPosition = position;
        changeBranch.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setHomeData(finalPosition);
                iv_branch.animate().scaleY(1).scaleX(1).alpha(1).setDuration(300).start();
            }
        });
        changeBranch.start();
    }


    @Override
    public void requestColorSuccess(List<CarColorBean> colorList, int position) {
        // The colour dialog opens only when there are colours to choose from. An empty list shows
        // a toast instead.
        if (colorList.size() > 0) {

            // Dims the activity window to 0.6 while the dialog is open. The dismiss listener below
            // restores alpha 1 and clears FLAG_DIM_BEHIND, so the two must stay paired.
            lp.alpha = 0.6f;
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getActivity().getWindow().setAttributes(lp);

            baseDialogUtilColor.show();

            baseDialogUtilColor.setCanceledOnTouchOutside(true);
            Window window = baseDialogUtilColor.getWindow();

            WindowManager.LayoutParams wlp = window.getAttributes();
            // Dialog width is 80% of the screen, e.g. 1080 px gives 864 px.
            wlp.width = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.8);
            window.setAttributes(wlp);

            MaxHeightRecyclerView rlv_color = (MaxHeightRecyclerView) baseDialogUtilColor.getView(R.id.rlv_color);
            RelativeLayout rl_out = (RelativeLayout) baseDialogUtilColor.getView(R.id.rl_out);
            pb_color = baseDialogUtilColor.getView(R.id.pb);
            // The confirm button stays disabled until a colour is picked.
            rl_out.setEnabled(false);
            rl_out.setClickable(false);
            rlv_color.setLayoutManager(new LinearLayoutManager(getActivity()));

            SelectColorAdapter selectColorAdapter = new SelectColorAdapter(getActivity(), colorList);
            rlv_color.setAdapter(selectColorAdapter);

            selectColorAdapter.setmOnItemClick(new SelectColorAdapter.OnItemClick() {

                @Override
                public void onClicks(int pos) {
                    // Keeps the most recent pick. This value is what the confirm click submits.
                    colorValue = colorList.get(pos).getValue();

                    rl_out.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.btn_cancel_shape_new));
                    rl_out.setClickable(true);
                    rl_out.setEnabled(true);
                }
            });


            rl_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pb_color.setVisibility(View.VISIBLE);
                    if ((Boolean) SharedPreferencesHelper.getInstance().getData("false", false)) {
                        mPresenter.updateCarColor(colorValue, position);
                    } else {
                        new ArrayList<>();
                    }
                }
            });

            baseDialogUtilColor.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Disabled again on dismiss, so a reopened dialog starts with confirm locked.
                    rl_out.setClickable(false);
                    rl_out.setEnabled(false);
                    lp.alpha = 1f;
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getActivity().getWindow().setAttributes(lp);
                }
            });
        } else {
            ToastUtils.showShort("暂无更新颜色车辆");
        }
    }

    @Override
    public void updateCarlorSuccess(int position) {
        this.colorPosition = position;
        pb_color.setVisibility(View.GONE);
        baseDialogUtilColor.cancel();
        // This flag makes showHomeCarAdapter return to lastIndex instead of the first car. isDown
        // is cleared because the car list is requested again.
        DHApplication.isUpdateColor = true;
        isDown = false;
        mPresenter.requestUserCar(false);
    }

    @Override
    public int getCarId() {
        return carId;
    }

    @Override
    public int getCarStyleId() {
        return carStyleId;
    }

    @Override
    public void getCarShowType(HomeCarShowTypeBean bean, int index, String title) {
        setHomeNewBottom(index, bean, title);
    }

    @Override
    public void deleteRemind(int position) {
        NoticeDialog noticeDialog = new NoticeDialog(getActivity());
        noticeDialog.show();
        // The list change waits 1000 ms while the notice dialog shows. position must still be
        // valid for the list at that time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                noticeDialog.cancel();
                if (detailsVOList != null && detailsVOList.size() > 0) {
                    detailsVOList.remove(position);
                    bottomSetAdapter.notifyItemRemoved(position);

                    // Rebinds from the removed position using the item count as payload, so the
                    // rows that shifted up are redrawn.
                    bottomSetAdapter.notifyItemChanged(position, bottomSetAdapter.getItemCount());

                }
            }
        }, 1000); //延时1000毫秒

        if (changeDialog != null) {
            changeDialog.dismiss();
        }
    }

    @Override
    public void addSelfRemindSuccess(HomeCarShowTypeBean.ArchivesDetailsVOListBean archivesDetailsVOListBean) {
        NoticeDialog noticeDialog = new NoticeDialog(getActivity());
        noticeDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                noticeDialog.cancel();
                // Appended at the end, so the inserted index is the new size minus one. The whole
                // list is then sent to the presenter.
                detailsVOList.add(detailsVOList.size(), archivesDetailsVOListBean);
                bottomSetAdapter.notifyItemInserted(detailsVOList.size() - 1);
                Log.e("SSSS", "数据：" + detailsVOList.toString());
                if (mPresenter != null) {
                    mPresenter.updateShowCar(detailsVOList);
                }

            }
        }, 1000); //延时1000毫秒

        if (changeDialog != null) {
            changeDialog.dismiss();
        }
    }


    /**
     * Starts at -1. showHomeCarAdapter acts only when it is 0.
     */
    int currentPosition = -1;

    @Override
    public void getCarArchivesSuccess(CarArchivesChangeBean changeBean) {
        if (changeBean != null) {
            this.changeBean = changeBean;

            List<CarArchivesChangeBean.DetectionChangeListBean> detectionChangeList = changeBean.getDetectionChangeList();
            if (detectionChangeList != null && detectionChangeList.size() > 0) {
                showArchivesDialog(changeBean, 0, detectionChangeList.size(), detectionChangeList.get(0).getChangeType());

            } else {
                showArchStaff(changeBean);
            }

        }
    }

    @Override
    public void updateArchivesSuccess(int index, int size, String type) {
        // Advances to the next item of the same type, e.g. index 2 of size 3 gives 3, which is not
        // below 3, so the next category starts. After the last service item no further dialog is
        // shown.
        int newIndex = index + 1;
        baseDialogHomeTipUtil.cancel();

        if ("DETECTION_CHANGE".equals(type)) {
            if (newIndex < size) {
                showArchivesDialog(changeBean, newIndex, size, type);
            } else {
                showArchStaff(changeBean);
            }
        } else if ("STAFF_CHANGE".equals(type)) {
            if (newIndex < size) {
                showArchivesDialog(changeBean, newIndex, size, type);
            } else {
                showArchDetection(changeBean);
            }
        } else if ("SERVICE_CHANGE".equals(type)) {
            if (newIndex < size) {
                showArchivesDialog(changeBean, newIndex, size, type);
            }
        }

    }


    @Override
    public void updateHomeSuccess() {
        if (dayDialog != null) {
            dayDialog.dismiss();
        }
        // Drops the cached entry for this car so getHomeCarBean2 loads it again.
        if (carMap.get(carId) != null) {
            carMap.remove(carId);
        }

        if (mPresenter != null) {
            mPresenter.getHomeCarBean2(0);
        }
    }


    private void showArchDetection(CarArchivesChangeBean changeBean) {
        List<CarArchivesChangeBean.ServiceChangeListBean> serviceChangeList = changeBean.getServiceChangeList();
        if (serviceChangeList != null && serviceChangeList.size() > 0) {
            showArchivesDialog(changeBean, 0, serviceChangeList.size(), serviceChangeList.get(0).getChangeType());
        }
    }

    private void showArchStaff(CarArchivesChangeBean changeBean) {
        List<CarArchivesChangeBean.StaffChangeListBean> staffChangeList = changeBean.getStaffChangeList();
        if (staffChangeList != null && staffChangeList.size() > 0) {
            showArchivesDialog(changeBean, 0, staffChangeList.size(), staffChangeList.get(0).getChangeType());
        } else {
            showArchDetection(changeBean);
        }
    }


    /**
     * Shows item currentNum of the list named by type. The index, size and type are passed through
     * the presenter to updateArchivesSuccess, which decides what comes next.
     */
    private void showArchivesDialog(CarArchivesChangeBean changeBean, int currentNum, int size, String type) {
        baseDialogHomeTipUtil = BaseDialogHomeTipUtil.showDialog(getActivity(), R.layout.dialog_maintenance_remain);
        MaxHeightRecyclerView rlv = (MaxHeightRecyclerView) baseDialogHomeTipUtil.getView(R.id.rlv);
        ImageView iv_icon = (ImageView) baseDialogHomeTipUtil.getView(R.id.iv_icon);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        Log.e("typeshow", type + "--");
        if ("DETECTION_CHANGE".equals(type)) {
            baseDialogHomeTipUtil.getView(R.id.ll_name).setVisibility(View.GONE);
            baseDialogHomeTipUtil.getView(R.id.tv_unallow).setVisibility(View.GONE);
            baseDialogHomeTipUtil.setText(R.id.tv_allow, "我知道了");

            rlv.setAdapter(new CarArchivesServiceAdapter(getActivity(), changeBean.getDetectionChangeList().get(currentNum), type));

        } else if ("STAFF_CHANGE".equals(type)) {
            // Only staff changes show the technician's name and photo and offer a refuse button.
            // The other types hide both.
            baseDialogHomeTipUtil.getView(R.id.ll_name).setVisibility(View.VISIBLE);
            baseDialogHomeTipUtil.getView(R.id.tv_unallow).setVisibility(View.VISIBLE);
            baseDialogHomeTipUtil.setText(R.id.tv_allow, "允许更改");

            List<String> staffBaseImgSet = changeBean.getStaffChangeList().get(currentNum).getStaffImgUrlSet();
            List<String> staffBaseNameSet = changeBean.getStaffChangeList().get(currentNum).getStaffBaseNameSet();
            if (staffBaseImgSet != null && staffBaseImgSet.size() > 0) {
                String imageUrl = staffBaseImgSet.get(0);
                glideUtils.getInstance().LoadContextRectCircleBitmap(getActivity(),
                        StringUtils.getImageUrl(imageUrl),
                        iv_icon, Color.parseColor("#ffffff"), 2);
            }
            if (staffBaseNameSet != null && staffBaseNameSet.size() > 0) {
                String name = staffBaseNameSet.get(0);
                // Only the first name is used, with the label on a second line.
                baseDialogHomeTipUtil.setText(R.id.tv_name, name + "\n专属技师");
            }

            rlv.setAdapter(new CarArchivesServiceAdapter(getActivity(), changeBean.getStaffChangeList().get(currentNum), type));

        } else if ("SERVICE_CHANGE".equals(type)) {
            baseDialogHomeTipUtil.getView(R.id.ll_name).setVisibility(View.GONE);
            baseDialogHomeTipUtil.getView(R.id.tv_unallow).setVisibility(View.GONE);
            baseDialogHomeTipUtil.setText(R.id.tv_allow, "知道了");

            rlv.setAdapter(new CarArchivesServiceAdapter(getActivity(), changeBean.getServiceChangeList().get(currentNum), type));

        }
        rlv.scrollTo(0, Integer.MAX_VALUE);

        baseDialogHomeTipUtil.getView(R.id.tv_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the item AGREE on the shared changeBean before sending it, so the
                // presenter receives the updated answer.
                int index = currentNum;
                if ("DETECTION_CHANGE".equals(type)) {
                    changeBean.getDetectionChangeList().get(currentNum).setAnswerType("AGREE");

                    mPresenter.updateArchives(changeBean.getDetectionChangeList().get(index), index, size, type);
                } else if ("STAFF_CHANGE".equals(type)) {
                    changeBean.getStaffChangeList().get(currentNum).setAnswerType("AGREE");

                    mPresenter.updateArchives(changeBean.getStaffChangeList().get(index), index, size, type);
                } else if ("SERVICE_CHANGE".equals(type)) {
                    changeBean.getServiceChangeList().get(currentNum).setAnswerType("AGREE");

                    mPresenter.updateArchives(changeBean.getServiceChangeList().get(index), index, size, type);
                }


            }
        });

        baseDialogHomeTipUtil.getView(R.id.tv_unallow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = currentNum;
                changeBean.getStaffChangeList().get(currentNum).setAnswerType("REFUSE");
                if ("STAFF_CHANGE".equals(type)) {
                    mPresenter.updateArchives(changeBean.getStaffChangeList().get(index), index, size, type);
                }

            }
        });

    }


    public void setLocation(String location) {
        // Removes every "市" character. The weather request uses the trimmed text as displayed.
        tv_location.setText(location.replace("市", ""));
        if (mPresenter != null) {
            mPresenter.requestWeather(tv_location.getText().toString());
        }
    }

    @Override
    public void updateSelfKmSuccess(int intervalDay, int cycleVariantId, int intervalMileage, int safeInterval, boolean isSafeLevel, double mileageCoefficient, String remindType, int remainDay, int remainMileage, int safeMileage, String showType, int position) {
        NoticeDialog noticeDialog = new NoticeDialog(getActivity());
        noticeDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                noticeDialog.cancel();
                // Both indices are -1 unless an edit came through the day dialog. In that case the
                // dialogs close, the home data reloads once, and the indices are reset so later
                // updates skip this branch.
                if (!(bigIndex == -1) && !(smallIndex == -1)) {
                    if (dayDialog != null) {
                        dayDialog.dismiss();
                    }
                    if (changeDialog != null) {
                        changeDialog.dismiss();
                    }
                    mPresenter.getHomeCarBean2(1);

                    bigIndex = -1;
                    smallIndex = -1;
                }

                // Guards against the list having shrunk during the 1000 ms delay. The item is
                // updated in place, so the order does not change.
                if (detailsVOList != null && detailsVOList.size() > 0 && position < detailsVOList.size()) {
                    HomeCarShowTypeBean.ArchivesDetailsVOListBean archivesDetailsVOListBean = detailsVOList.get(position);
                    archivesDetailsVOListBean.setCycleVariantId(cycleVariantId);
                    archivesDetailsVOListBean.setRemindType(remindType);
                    archivesDetailsVOListBean.setRestSafeDays(remainDay);
                    archivesDetailsVOListBean.setRestSafeMiles(remainMileage);
                    archivesDetailsVOListBean.setSafeMiles(safeMileage);
                    archivesDetailsVOListBean.setShowType(showType);

                    detailsVOList.remove(position);
                    detailsVOList.add(position, archivesDetailsVOListBean);
                    bottomSetAdapter.notifyItemChanged(position);

                }
            }
        }, 1000); //延时1000毫秒

        // Runs straight away, before the delayed update.
        if (changeDialog != null) {
            changeDialog.dismiss();
        }
    }


}
