/*
 * Contract for scan login and car relation. The presenter fetches user info, unbinds a car,
 * relates a car using a binding token, reloads the user's cars and downloads car image and JSON
 * files. relate takes an int carId while relateAddCar takes a String, so the two are not
 * interchangeable at call sites.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;

import java.util.List;

public interface LoginScanContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getUserInfo();

        void unBindCar(int id);

        void relate(int carId, String bindingToken);

        void relateAddCar(String carId, String bindingToken);

        void requestUserCar();

        /**
         * downCarJsonImageUrl and downloadDropFile match HomePageContract's signatures. This
         * downCarImageUrl instead takes image, url and jsonName plus isReload.
         */
        void downCarImageUrl(String image, String url, String jsonName, int index, boolean isReload);

        void downCarJsonImageUrl(String image, String url, String jsonName, int index, boolean isReload);

        void downloadDropFile(String url, boolean isLight, String json, int index, String path2);
    }

    interface View extends BaseContract.BaseView {

        void loginSuccess(String accessToken);

        void getUserCar();

        void isOpenIdSuccess(boolean isOpenID);

        void onRelateSuccess();

        void requestSmsSuccess();

        void changeBtnStatus(int i);

        /**
         * Unlike the home contract, this loadUserCar has no refresh flag.
         */
        void loadUserCar(List<MineCarBean2> mineCarBeans2);


        void downImageSuccess(boolean isLight,int index);

        void downImageLightSuccess(boolean isLight,int index);

        void downSuccess(boolean isLight,int index);

    }

}
