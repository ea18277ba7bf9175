/*
 * Main screen contract: the presenter loads the user's cars and profile, records community reading
 * up to an index, and checks the latest app build using an explicitly passed Context. updateUI
 * takes a url, a logo url, a forceUpdate flag and a version string.
 */
package com.pelteza.bba.contract;

import android.content.Context;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;

import java.util.List;

public interface MainContract {

    interface Presenter extends BaseContract.BasePresenter<MainContract.View> {

        void requestUserCar();

        void requestUserInfo();

        void updateCommunityRead(int lastReadIndex);

        void requestLastApp(Context applicationContext);

    }

    interface View extends BaseContract.BaseView {

        void getUserInfouccess(UserInfoBean infoBean);

        void getUpdateCommunityRead();

        void updateUI(String url, String logoUrl, boolean forceUpdate, String version);

        void upodateUserCarSuccess(List<MineCarBean2> mineCarBeanList);

    }

}
