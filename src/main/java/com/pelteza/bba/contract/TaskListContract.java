package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.bean.TaskDetailUpdateBean;
import com.pelteza.bba.bean.TaskListBean;

public interface TaskListContract {
    /**
     * All task requests share requestFail for errors.
     */
    interface View extends BaseContract.BaseView{
        void requestListSuccess(TaskListBean bean);
        void requestFail(String msg);
        void requestDetailSuccess(TaskDetailUpdateBean bean);
    }
    interface Presrenter extends BaseContract.BasePresenter<View> {
        /**
         * checkList pages by size and page, checkListVideo by page only.
         */
        void checkList(int size,int page);
        void checkListVideo(int page);
        /**
         * Detail is looked up by a String workDetailId or workId. checkTaskReport takes an int
         * workDetailId.
         */
        void checkTaskDetail(String workDetailId);
        void checkTaskReport(int workDetailId,int status,int carId);
        void checkTaskDetailWorkId(String workId);
    }
}
