/*
 * Backs a ViewPager of car detail pages. Each page reuses a prebuilt view taken from the
 * HomeJsonBean list at the same index, looks up its text fields and fills them from the single
 * ObtainQrBean2 the adapter holds. The page count comes from the MineCarBean2 list, so the two
 * lists must stay in step, and removeItem drops the same index from each. Because getItemPosition
 * always answers POSITION_NONE, each notifyDataSetChanged (from removeItem or setObtainBean) makes
 * the pager discard and rebuild every page.
 */
package com.pelteza.bba.view.main.min.set.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelteza.bba.R;
import com.pelteza.bba.bean.HomeJsonBean;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;
import com.pelteza.bba.view.scan.bean.ObtainQrBean2;

import java.io.FileInputStream;
import java.util.List;

public class UBindCarAdapter extends PagerAdapter {

    /**
     * These view references are overwritten on every instantiateItem call, so they point at the
     * page built most recently, and setCarDate writes into that page only.
     */
    private TextView tv_chassis;
    private TextView tv_engine;
    private TextView tv_gear;
    private TextView tv_chassis_type;
    private TextView tv_engine_type;
    private TextView tv_gear_type;
    private TextView tv_drive;
    private TextView tv_output;
    private TextView tv_oil;
    private TextView tv_car_age;
    private TextView tv_car_mile;
    private TextView tv_last_time;
    private TextView tv_car_num;
    private TextView tv_car_type;

    private int childCount;
    private Context mContext;
    /**
     * Supplies the ready-made page views, indexed by page position; it must hold at least
     * getCount() entries or instantiateItem throws.
     */
    private List<HomeJsonBean> hList;
    private ObtainQrBean2 obtainQrBean2;
    private int current;
    private List<MineCarBean2> mineCarBean2List;
    private FileInputStream fileInputStream=null;

    public UBindCarAdapter(Context context, List<HomeJsonBean> data, List<MineCarBean2> mineCarBean2List, ObtainQrBean2 obtainQrBean2, int current) {
        this.mContext = context;
        this.current=current;
        this.hList = data;
        this.obtainQrBean2 = obtainQrBean2;
        this.mineCarBean2List =mineCarBean2List;
    }

    @Override
    public int getCount() {
        return mineCarBean2List.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is added to the container below, so it must not already have a parent. Every
        // lookup here has to finish before setCarDate, which dereferences all of these fields.
        View view = hList.get(position).getView();
        tv_chassis=view.findViewById(R.id.tv_chassis);
        tv_engine=view.findViewById(R.id.tv_engine);
        tv_gear=view.findViewById(R.id.tv_gear);
        tv_chassis_type=view.findViewById(R.id.tv_chassis_type);
        tv_engine_type=view.findViewById(R.id.tv_engine_type);
        tv_gear_type=view.findViewById(R.id.tv_gear_type);
        tv_drive=view.findViewById(R.id.tv_drive);
        tv_output=view.findViewById(R.id.tv_output);
        tv_oil=view.findViewById(R.id.tv_oil);
        tv_car_age=view.findViewById(R.id.tv_car_age);
        tv_car_mile=view.findViewById(R.id.tv_car_mile);
        tv_last_time=view.findViewById(R.id.tv_last_time);

        tv_car_num=view.findViewById(R.id.tv_car_num);
        tv_car_type=view.findViewById(R.id.tv_car_type);
        setCarDate(obtainQrBean2,position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells ViewPager that no existing page keeps its place, so after a removal
        // every remaining page is rebuilt from the shifted lists instead of keeping stale content.
        return POSITION_NONE;
    }

    //通过position 移出数据并更新
    public void removeItem(int position){
        // Both lists are trimmed at the same index to keep views and car entries aligned; an
        // out-of-range position throws from List.remove.
        hList.remove(position);
        mineCarBean2List.remove(position);
        notifyDataSetChanged();
    }
    //更新子项
    @Override
    public void notifyDataSetChanged() {
        // childCount is refreshed before the pager re-queries its pages; this is the only place it
        // is written.
        childCount=getCount();
        super.notifyDataSetChanged();
    }
    //更新数据
    public void setObtainBean(List<MineCarBean2> mineCarBean2List, ObtainQrBean2 obtainQrBean2, int current){
        this.obtainQrBean2=obtainQrBean2;
        this.current=current;
        this.mineCarBean2List=mineCarBean2List;
        notifyDataSetChanged();
    }

    /**
     * The current parameter is not read. Every field comes from the passed bean, with units
     * appended for oil (L) and mileage (KM).
     */
    public void setCarDate(ObtainQrBean2 obtainQrBean2,int current) {
        tv_car_num.setText(obtainQrBean2.getNum() +"");
        tv_car_type.setText(obtainQrBean2.getBrandName() +"-"+obtainQrBean2.getStyleName());
        tv_chassis.setText(obtainQrBean2.getChassis() +"");
        tv_engine.setText(obtainQrBean2.getEngineType() +"");
        tv_gear.setText(obtainQrBean2.getGearBoxType() +"");
        tv_chassis_type.setText(obtainQrBean2.getChassisModel() +"");
        tv_engine_type.setText(obtainQrBean2.getEngineModel() +"");
        tv_gear_type.setText(obtainQrBean2.getGearBoxModel() +"");
        tv_drive.setText(obtainQrBean2.getDrivingType() + "");
        tv_output.setText(obtainQrBean2.getVolume() + "");
        tv_oil.setText(obtainQrBean2.getOilInjection() + "L");
        tv_car_age.setText(obtainQrBean2.getCarAge() + "");
        tv_car_mile.setText(obtainQrBean2.getCurrentMiles() + "KM");
        // Concatenating with "" turns a null time into the text "null", which the check below
        // treats like an empty string and shows as 无. Otherwise only the text before the first
        // space is kept, so "A B" displays "A".
        String date = obtainQrBean2.getLastDetectionTime()+"";
        if(date==null || "".equals(date) || (null +"").equals(date)){
            tv_last_time.setText("无");
        }else {
            String[] dates = date.split(" ");
            tv_last_time.setText(dates[0] + "");
        }
    }

}
