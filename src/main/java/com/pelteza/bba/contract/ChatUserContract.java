/*
 * Contract for pinning a chat user: the presenter pins, unpins or queries by user id, and the view
 * gets the pinned state or a failure notice.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;

public interface ChatUserContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void topUserOn(int userId);

        void topUserOff(int userId);

        void getUserTop(int userId);
    }

    interface View extends BaseContract.BaseView {

        void obtainUserTop(boolean isTop);

        void requestFail();
    }

}
