/*
 * Each void presenter method has a view method, matched by name, that takes its result:
 * searchPhone yields a SearchPhoneBean list, requestListUser a SaveUserBean list, and
 * requestCarDetail a NewAddClass list.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.bean.NewAddClass;
import com.pelteza.bba.view.chat.bean.SaveUserBean;
import com.pelteza.bba.view.searchphone.SearchPhoneBean;

import java.util.List;

public interface SearchPhoneContract {

    interface View extends BaseContract.BaseView{

        void searchPhoneSuccess(List<SearchPhoneBean> datas);

        void requestListUserSuccess(List<SaveUserBean> datas);

        void requestCarDetalSuccess(List<NewAddClass> datas);

        /**
         * Takes no argument, so the view learns only that sending succeeded; sendSms takes its
         * type as a String while requestCarDetail takes an int.
         */
        void sendSmsSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        /**
         * 預約驗證
         * @param phone
         */
        void searchPhone(String phone);

        /**
         * 車主預約列表
         */
        void requestListUser();

        /**
         * 獲取預約信息
         * @param type
         */
        void requestCarDetail(int type);

        /**
         * 車主預約發送短信
         * @param type
         */
        void sendSms(String type);
    }

}
