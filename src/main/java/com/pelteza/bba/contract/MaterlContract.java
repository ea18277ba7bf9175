/*
 * Circle post feed contract: posts are paged and liked or unliked by list position, and staff
 * lookup and following reuse UserBillBean. saveLikeSuccess takes that position plus a like flag,
 * so the view can update a single row.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.view.bill.bean.UserBillBean;
import com.pelteza.bba.view.material.bean.MateriPostBean;

public interface MaterlContract {

    interface Presenter extends BaseContract.BasePresenter<View>{

        /**
         * pageNum and pageSize select the page; circleId is a String here, although saveThumbs and
         * delCarCircle take an int.
         */
        void requestPostDeatil(int type, String circleId, int pageNum, int pageSize);

        void saveThumbs(int circleId, int position);

        void delThumbs(int postId,int position);

        void delCarCircle(int circleId);

        void cancelLikeStatus(String memberNick, int position);

        void requestMechanicStaff(int staffId);

        void bindFollStaff(int userId, int carId);

        void saveLikeStatus(String memberNick, int position);
    }

    interface View extends BaseContract.BaseView{

        void getCirclePostSuccess(MateriPostBean materiPostBean);

        void saveLikeSuccess(int position,boolean isLike);

        void delPostSuccess();

        void checkMechanicStaffSuccess(UserBillBean billBean);

        void bindFullStaffSuccess();
    }

}
