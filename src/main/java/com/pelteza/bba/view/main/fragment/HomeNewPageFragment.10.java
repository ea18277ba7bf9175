package com.pelteza.bba.view.main.fragment;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.pelteza.bba.R;
import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.base.BaseFragment;
import com.pelteza.bba.contract.HomePageContract;
import com.pelteza.bba.presenter.main.HomePagePresenter;
import com.pelteza.bba.utlis.FileUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.view.main.adapter.HomeNewCarAdapter;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;
import com.pelteza.bba.widget.ChangeMileDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.kyleduo.switchbutton.SwitchButton;
import java.util.HashMap;
import java.util.List;
import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.internal.CustomAdapt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeNewPageFragment extends BaseFragment<HomePagePresenter> implements HomePageContract.View, ChangeMileDialog.IOnClickChange, CustomAdapt {
    AppBarLayout app_layout;
    ImageView iv_icon;
    ImageView iv_part;
    ImageView iv_shape;
    RecyclerView rlv_set;
    RelativeLayout rl_msg;
    RelativeLayout rl_allow;
    RelativeLayout rl_drive;
    ImageView iv_close;
    TextView tv_part;
    TextView tv_use;
    SwitchButton cb_msg;
    SwitchButton cb_allow;
    TextView tv_current_mile;
    TextView tv_notice;

    View v_dialog_line;
    TextView tv_title_one;
    TextView tv_title_two;
    TextView tv_title_three;
    View v_title_one;
    View v_title_two;
    View v_title_three;
    private String jsonPath;
    @BindView(R.id.rv_car)
    RecyclerView rv_car;
    @BindView(R.id.iv_car_left)
    ImageView iv_car_left;
    @BindView(R.id.iv_car_right)
    ImageView iv_car_right;

    @BindView(R.id.iv_branch)
    ImageView iv_branch;

    private CoordinatorLayout cdl_layout;
     boolean isRemindCound =false;

    private List<MineCarBean2> mineCarBeanList;
    private ObjectAnimator vpHideAnim;

    private HomeNewCarAdapter newCarAdapter;
    private HashMap<Integer, Boolean> infoMap;
    ImageView iv_dismiss;
    View v_bg;
    boolean isSaticfyToday = false;
    boolean isDown = false;
    boolean isGet = false;
    private RelativeLayout rl_content;
    private void changeJson(String name, int changePosition) {
        // Runs only when both isGet and isDown are set; clearing isGet here means each set of
        // isGet allows one rewrite and one adapter refresh.
        if (isGet && isDown) {
            isGet = false;
            // When both flags are set, this rewrite runs first and the block below reads the file
            // again, so the second edit is applied on top of the first.
            if (isRemindCound) {
            String jsonStr = FileUtils.readBeanFromSdCard(jsonPath + name + "/carMove.json");
                    if (!StringUtils.isEmpty(jsonStr)) {
                        FileUtils.writeIntoSDcard(jsonPath + name, analyzeErrorJson("k", jsonStr), "carMove.json");
                    }

            }
            if (isSaticfyToday) {
                    String jsonStr = FileUtils.readBeanFromSdCard(jsonPath + name + "/carMove.json");
                    if (!StringUtils.isEmpty(jsonStr)) {
                        FileUtils.writeIntoSDcard(jsonPath + name, analyzeJson("k", jsonStr), "carMove.json");
                    }

                }
                // The refresh below runs whenever the outer check passes, even if neither file
                // edit ran.
                Log.e("SSSS", "更新：" + changePosition);
                // Marks this adapter position as updated before asking the adapter to rebind it.
                infoMap.put(changePosition, true);
                newCarAdapter.notifyItemChanged(changePosition);
                DHApplication.isUpdateColor = false;
            }

        }


    /**
     * Sets key type in "ks"."o" of fixed layers: 3, 4 and 12 get 100, 5 and 6 get 0, and 9 gets
     * 100 only when isRemindCound is set. Returns the whole document re-serialized, or null if any
     * layer or key is missing or the text is not valid JSON.
     */
    public String analyzeJson(String type, String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONArray layers = jsonObj.getJSONArray("layers");
            // Layer positions are fixed indices into "layers"; a shorter array throws and the
            // method returns null.
            JSONObject floor = layers.getJSONObject(3);
            JSONObject ceil = layers.getJSONObject(4);
            JSONObject spareLeft = layers.getJSONObject(5);
            JSONObject spareRight = layers.getJSONObject(6);
            JSONObject backDoor = layers.getJSONObject(12);
            JSONObject usual = layers.getJSONObject(9);
            if (floor != null) {
                JSONObject jsonob = floor.getJSONObject("ks").getJSONObject("o");
                if (jsonob != null) {
                    jsonob.put(type, 100);
                }
            }
            if (ceil != null) {
                JSONObject jsonob = ceil.getJSONObject("ks").getJSONObject("o");
                if (jsonob != null) {
                    jsonob.put(type, 100);
                }
            }
            if (spareLeft != null) {
                JSONObject jsonob = spareLeft.getJSONObject("ks").getJSONObject("o");
                if (jsonob != null) {
                    jsonob.put(type, 0);
                }
            }
            if (spareRight != null) {
                JSONObject jsonob = spareRight.getJSONObject("ks").getJSONObject("o");
                if (jsonob != null) {
                    jsonob.put(type, 0);
                }
            }
            if (backDoor != null) {
                JSONObject jsonob = backDoor.getJSONObject("ks").getJSONObject("o");
                if (jsonob != null) {
                    jsonob.put(type, 100);
                }
            }
            if (usual != null&&isRemindCound) {
                JSONObject jsonob = usual.getJSONObject("ks").getJSONObject("o");
                if (jsonob != null) {
                    jsonob.put(type, 100);
                }
            }

            return jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same scheme as analyzeJson with other layers: 13 gets 0, 2 and 10 get 100. Returns null on
     * any JSON error.
     */
    public String analyzeErrorJson(String type, String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONArray layers = jsonObj.getJSONArray("layers");
            JSONObject usual = layers.getJSONObject(10);
            JSONObject smallDoor = layers.getJSONObject(2);
            JSONObject alarm = layers.getJSONObject(13);
            if (alarm != null) {
                JSONObject jsonob = alarm.getJSONObject("ks").getJSONObject("o");
                if (jsonob != null) {
                    jsonob.put(type, 0);
                }
            }
            if (smallDoor != null) {
                JSONObject jsonob = smallDoor.getJSONObject("ks").getJSONObject("o");
                if (jsonob != null) {
                    jsonob.put(type, 100);
                }
            }
            if (usual != null) {
                JSONObject jsonob = usual.getJSONObject("ks").getJSONObject("o");
                if (jsonob != null) {
                    jsonob.put(type, 100);
                }
            }

            return jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public void findViewPage(View view) {
        iv_dismiss = view.findViewById(R.id.iv_dismiss);
        tv_part = view.findViewById(R.id.tv_part);
        tv_use = view.findViewById(R.id.tv_use);
        cb_msg = view.findViewById(R.id.cb_msg);
        cb_allow = view.findViewById(R.id.cb_allow);
        tv_current_mile = view.findViewById(R.id.tv_current_mile);
        tv_notice = view.findViewById(R.id.tv_notice);

        iv_close = view.findViewById(R.id.iv_close);
        app_layout = view.findViewById(R.id.app_layout);
        iv_icon = view.findViewById(R.id.iv_icon);
        v_bg = view.findViewById(R.id.v_bg);
        iv_part = view.findViewById(R.id.iv_part);
        iv_shape = view.findViewById(R.id.iv_shape);
        rlv_set = view.findViewById(R.id.rlv_set);
        rl_msg = view.findViewById(R.id.rl_msg);
        rl_allow = view.findViewById(R.id.rl_allow);
        rl_drive = view.findViewById(R.id.rl_drive);
        v_dialog_line = view.findViewById(R.id.v_dialog_line);

        tv_title_one = view.findViewById(R.id.tv_title_one);

        tv_title_two = view.findViewById(R.id.tv_title_two);

        tv_title_three = view.findViewById(R.id.tv_title_three);

        v_title_one = view.findViewById(R.id.v_title_one);
        v_title_two = view.findViewById(R.id.v_title_two);
        v_title_three = view.findViewById(R.id.v_title_three);
        rl_content = view.findViewById(R.id.rl_content);
        cdl_layout = view.findViewById(R.id.cdl_layout);


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again: re-applies global density, asks for fresh car data and updates the
        // arrows. mineCarBeanList must be non-null here, and rv_car must use a
        // LinearLayoutManager.
        if (!hidden) {
            AutoSize.autoConvertDensityOfGlobal(getActivity());
            mPresenter.requestCarArchivesToChange();
            // One car or none: both arrows are hidden.
            if (mineCarBeanList.size() <= 1) {
                iv_car_right.setVisibility(View.GONE);
                iv_car_left.setVisibility(View.GONE);

            }
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_car.getLayoutManager();
            int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            // At the first car only the right arrow shows; at the last car only the left.
            // Positions in between keep their current arrow visibility.
            if (firstItemPosition == 0 && mineCarBeanList.size() > 1) {
                iv_car_left.setVisibility(View.GONE);
                iv_car_right.setVisibility(View.VISIBLE);

            }
            if (firstItemPosition == mineCarBeanList.size() - 1 && mineCarBeanList.size() > 1) {
                iv_car_left.setVisibility(View.VISIBLE);
                iv_car_right.setVisibility(View.GONE);

            }

        } else {
            // When hidden, starts the hide animation if one has been created.
            if (vpHideAnim != null) {
                vpHideAnim.start();


            }
        }

    }
    public void initMainLayout() {
        // Reads the stored flag under the key "false", defaulting to false; user cars are
        // requested only when it is true and a presenter exists.
        boolean isName = (boolean) SharedPreferencesHelper.getInstance().getData("false", false);
        if (isName) {
            if (mPresenter != null) {
                mPresenter.requestUserCar(false);
            }
        }
    }
    /**
     * Maps the brand name to an icon and a DHApplication.BRAND code from 0 to 5. Unknown names get
     * code 6 and the default icon. An empty name shows the default icon but leaves BRAND
     * unchanged.
     */
    private void setBrandName(String brand) {
        if (StringUtils.isEmpty(brand)) {
            iv_branch.setImageResource(R.mipmap.iv_brand_default);
        }else if (brand.equals("奔驰")) {
            DHApplication.BRAND = 0;
            iv_branch.setImageResource(R.mipmap.iv_brand_bc);

        } else if (brand.equals("奥迪")) {
            DHApplication.BRAND = 1;
            iv_branch.setImageResource(R.mipmap.iv_brand_ad);
        } else if (brand.equals("宝马")) {
            DHApplication.BRAND = 2;
            iv_branch.setImageResource(R.mipmap.iv_brand_bm);
        } else if (brand.equals("大众")) {
            DHApplication.BRAND = 3;
            iv_branch.setImageResource(R.mipmap.iv_brand_dz);
        } else if (brand.equals("保时捷")) {
            DHApplication.BRAND = 4;
            iv_branch.setImageResource(R.mipmap.iv_brand_bsj);
        }else if ("MINI".equals(brand)) {
            DHApplication.BRAND = 5;
            iv_branch.setImageResource(R.mipmap.iv_brand_mi);
        }else {
            DHApplication.BRAND = 6;
            iv_branch.setImageResource(R.mipmap.iv_brand_default);
        }


    }
}
