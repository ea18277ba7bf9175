/*
 * Contract for the home screen, where the presenter loads and changes what is shown for the user's
 * current car. That covers the car list, display style and color, archive change records, mileage
 * and reminders, weather, and downloaded car image and JSON files. Several calls take an index,
 * position or id that reappears among the parameters of the matching view callback, which lets the
 * view tie each result to its item or download. The view in turn supplies the current car and
 * style ids.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.bean.CarColorBean;
import com.pelteza.bba.bean.CarReportBean;
import com.pelteza.bba.bean.ChangeMilesBean;
import com.pelteza.bba.bean.HomeCarBean;
import com.pelteza.bba.bean.HomeCarShowTypeBean;
import com.pelteza.bba.bean.WeatherBean;
import com.pelteza.bba.view.main.bean.CarArchivesChangeBean;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;

import java.util.List;

/**
 * 首页界面的示图和控制器
 */
public interface HomePageContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * cycleIds and components are boxed Long arrays, so individual elements can be null.
         */
        void requestCycleBaseImprove(int carId, Long[] cycleIds, Long[] components);

        void requestRemindSet(boolean b, String dayTime, String intervalTime, boolean isRegularRemind);

        void requestUserCar(boolean isRefresh);

        /**
         * One of three updateArchives overloads, for service, detection and staff change entries.
         * The compiler picks one from the bean's static type, and all three share the index, size
         * and type parameters that updateArchivesSuccess takes.
         */
        void updateArchives(CarArchivesChangeBean.ServiceChangeListBean objectBean, int index, int size, String type);

        void requestCarShowType(String mStyleId, int carId);

        void updateCarColor(String color, int carId);

        void requestColor(int carId);

        void requestCarArchivesToChange();

        void updateArchives(CarArchivesChangeBean.DetectionChangeListBean objectBean, int index, int size, String type);

        void updateArchives(CarArchivesChangeBean.StaffChangeListBean objectBean, int index, int size, String type);

        void updateCurrentMiles(int id, int miles);

        void requestWeather(String key);

        void addSelfRemind(int carId, String title, double mileage, String content, int radioType,
                           int selfCycleMile, int selfCycleMonth, String remindTime);

        /**
         * Twelve positional parameters with runs of adjacent ints, so swapped arguments still
         * compile; match every call site to the declared order.
         */
        void updateSelfRemind(int currentMiles, int cycleVariantId, int fromRemindKm, int id, boolean isSelfDefine, double perMiles, String remindType,
                              int restSafeDays, int restSafeMiles, int safeMiles, String showType, int position);

        void deleteSelfRemind(int id, int parseInt);

        void changeAllMile(String miles);

        void updateShowCar(List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> bean);

        /**
         * The three download calls each take an index, and the view's three download callbacks
         * each receive an isLight flag and an index identifying the finished download.
         */
        void downloadDropFile(String url, boolean isLight, String json, int index, String path2);

        void downCarImageUrl(String url ,String lightUrl,String jsonJson,int index ,boolean isUp);


        void downCarJsonImageUrl(String image, String url, String jsonName, int index, boolean isReload);

        void getHomeCarBean2(int id);

    }

    interface View extends BaseContract.BaseView {

        /**
         * The int type is what separates the results delivered through this single callback.
         */
        void onSuccess(HomeCarBean homeCarBean,int type);

        void loadUserCar(List<MineCarBean2> mineCarBeanList, boolean isRefresh);

        void updateArchivesSuccess(int index,int size,String type);

        int getCarId(); // 获取当前车辆ID

        int getCarStyleId() ;

        /**
         * Gets the style id string back with a position, matching the mStyleId passed to
         * requestCarShowType.
         */
        void getCarShowType(HomeCarShowTypeBean carShowTypeBean,int position,String styleId);

        void requestColorSuccess(List<CarColorBean> colors,int carId);

        void updateCarlorSuccess(int carId);

        void requestReportSuccess(CarReportBean carReportBean);

        void getCarArchivesSuccess(CarArchivesChangeBean archivesChangeBean);

        void updateCurrentMilesSuccess(ChangeMilesBean changeMilesBean,int id);

        void changeWeather(WeatherBean weatherBean);

        void addSelfRemindSuccess(HomeCarShowTypeBean.ArchivesDetailsVOListBean bean);

        /**
         * This callback carries the updateSelfRemind values back in the same order.
         */
        void updateSelfKmSuccess(int currentMiles, int cycleVariantId,int fromRemindKm, int id, boolean isSelfDefine,
                                 double perMiles, String remindType, int restSafeDays, int restSafeMiles, int safeMiles, String showType, int position);

        void deleteRemind(int requestDeleteId);

        void updateHomeSuccess();

        void downSuccess(boolean isLight,int index);

        void downImageSuccess(boolean isLight,int index);

        void downImageLightSuccess(boolean isLight,int index);

    }

}
