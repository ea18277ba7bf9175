/*
 * Car-circle group contract covering group info and posts, likes, joining and leaving, unread
 * counts, pinning, shielding and post deletion. addGroup, exitGroup and getCountNotRead take no
 * id. The only group id the contract supplies is the view's getCircleGroupId.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.view.group.bean.GroupInfoBean;
import com.pelteza.bba.view.group.bean.PostNewBean;

public interface GroupContract {

    interface Presenter extends BaseContract.BasePresenter<View>{

        void getCircleGroup();

        void getGroupPost(int circleId);

        void saveThumbs(int circleId);

        void delThumbs(int circleId);

        void addGroup();

        void exitGroup();

        void getCountNotRead();

        /**
         * The four pin and shield toggles take an int style rather than a circle id.
         */
        void topGroupOn(int style);

        void topGroupOff(int style);

        void shieldGroupOn(int style);

        void shieldGroupOff(int style);

        void delCarCircle(int circleId);
    }

    interface View extends BaseContract.BaseView{

        int getCircleGroupId();

        void getCircleGroup(GroupInfoBean infoBean);

        void getGroupPostSuccess(PostNewBean postNewBean);

        void addGroupSuccess();

        void exitGroupSuccess();

        void requestNotReadSuccess(int notReadCount);

        void delPostSuccess();

        void iTopOrNoSuccess();

        void requestFail();
    }

}
