/*
 * Profile-editing contract declared as a class, so its nested View and Presenter are marked public
 * explicitly. The view's getQiNiuToken receives the local path, ImageToken, key and type in one
 * call, so the upload can proceed from that callback alone.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.bean.ImageToken;

public class EditInfoContract {

    public interface View extends BaseContract.BaseView {
        void uploadSuccess();

        void getQiNiuToken(String localPath, ImageToken token, String key, int type);

        void uploadHeadSuccess();

    }

    public interface Presenter extends BaseContract.BasePresenter<View> {

        void updateUserInfo(String name, String sign, String sex, String birthday, String address);

        void uploadHeadf(int requestCodeHeadImg);

        void requestQiNiuToken(String imagePath, int resId);

    }
}
