/*
 * Fetches task lists and task details and passes them to the TaskListContract view. Three list
 * variants (by receive order, by car with paging, and the general paged list) all deliver through
 * requestListSuccess. The two detail variants both deliver through requestDetailSuccess. Each
 * request goes through the shared scheduler composer and the view's bindToLife() transformer. They
 * differ in how failures surface: checkList and both detail calls report requestFail to the view,
 * while checkListVideo and checkTaskReport only log.
 */
package com.pelteza.bba.presenter.main;

import android.util.Log;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.bean.TaskDetailUpdateBean;
import com.pelteza.bba.bean.TaskListBean;
import com.pelteza.bba.contract.TaskListContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;

import javax.inject.Inject;

public class TaskListPresenter extends BasePresenter<TaskListContract.View> implements TaskListContract.Presrenter {
    @Inject
    public TaskListPresenter(){}


    /**
     * Loads the work of one receive order, without paging.
     */
    @Override
    public void checkListVideo(int receiveBaseId) {
        // The result goes to the same requestListSuccess as the other list calls, so the view has
        // to remember which list it asked for. A failure reaches the view only through whatever
        // the base callback does.
        NetWorkHttp.getApi().requestTaskListVideo(receiveBaseId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<TaskListBean>() {
                    @Override
                    protected void onDone(TaskListBean result) {
                        mView.requestListSuccess(result);
                    }

                    @Override
                    protected void showError(String e) {
                        Log.e("errorlist", e.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so HttpCallBack keeps its own error handling
                        // and the extra log line is added after it.
                        super.onError(e);
                        Log.e("errorlisterror",e.toString());
                    }
                });

    }

    /**
     * Loads one car's list, a page at a time.
     */
    @Override
    public void checkTaskReport(int carId,int pageNum, int pageSize) {
        // pageNum and pageSize go to the API unchanged; this method does no paging bookkeeping, so
        // the caller tracks which page comes next.
        NetWorkHttp.getApi().requestHomeTaskList(carId,pageNum,pageSize)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<TaskListBean>() {
                    @Override
                    protected void onDone(TaskListBean result) {
                        mView.requestListSuccess(result);
                    }

                    @Override
                    protected void showError(String e) {
                        Log.e("errorlist", e.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorlisterror",e.toString());
                    }
                });
    }

    /**
     * Unlike the two list calls above, a failure here is sent to the view through requestFail, so
     * the screen can react to it.
     */
    @Override
    public void checkList(int page,int pageSize) {
        NetWorkHttp.getApi().requestTaskList(page,pageSize)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<TaskListBean>() {
                    @Override
                    protected void onDone(TaskListBean result) {
                        mView.requestListSuccess(result);
                    }

                    @Override
                    protected void showError(String e) {
                        mView.requestFail(e);
                    }
                });
    }

    @Override
    public void checkTaskDetailWorkId(String taskId) {
        NetWorkHttp.getApi().requestTaskDetailWorkBaseId(taskId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<TaskDetailUpdateBean>() {
                    @Override
                    protected void onDone(TaskDetailUpdateBean result) {
                        // A null body calls neither requestDetailSuccess nor requestFail, so the
                        // view gets no callback at all.
                        if(result!=null){
                            mView.requestDetailSuccess(result);
                        }
                    }

                    @Override
                    protected void showError(String e) {
                        // The "---" and "++++" suffixes tell apart, in the log, the showError path
                        // and the onError path of the same request.
                        Log.e("c",e.toString()+"---");
                        mView.requestFail(e);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("c",e.toString()+"++++");
                    }


                });
    }

    /**
     * Same handling as checkTaskDetailWorkId; only the endpoint the task id is sent to differs.
     */
    @Override
    public void checkTaskDetail(String taskId) {
        NetWorkHttp.getApi().requestTaskDetail(taskId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<TaskDetailUpdateBean>() {
                    @Override
                    protected void onDone(TaskDetailUpdateBean result) {
                        if(result!=null){
                            mView.requestDetailSuccess(result);
                        }
                    }

                    @Override
                    protected void showError(String e) {
                        Log.e("c",e.toString()+"---");
                        mView.requestFail(e);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("c",e.toString()+"++++");
                    }


                });
    }
}
