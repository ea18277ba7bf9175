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
         * checkList pages through the list; checkListVideo lists one receive order's work, unpaged.
         */
        void checkList(int page,int pageSize);
        void checkListVideo(int receiveBaseId);
        /**
         * Detail is looked up by a String workDetailId or workId. checkTaskReport pages through one
         * car's list.
         */
        void checkTaskDetail(String workDetailId);
        void checkTaskReport(int carId,int pageNum,int pageSize);
        void checkTaskDetailWorkId(String workId);
    }
}
