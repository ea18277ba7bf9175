/*
 * Drives a circle group screen: joining and leaving the group, loading its posts, info and unread
 * count, deleting posts, and toggling shield, pin and like states. Every method sends one API
 * request, mostly keyed by the group id the view supplies. It composes the request with bindToLife
 * and the shared scheduler transformer, then maps the outcome to a view callback. Several handlers
 * are empty, so for shield and like changes the view is told nothing of either outcome.
 */
package com.pelteza.bba.presenter.group;

import android.util.Log;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.contract.GroupContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.view.group.bean.GroupInfoBean;
import com.pelteza.bba.view.group.bean.PostNewBean;

import javax.inject.Inject;

public class GroupPresenter extends BasePresenter<GroupContract.View> implements GroupContract.Presenter {

    @Inject
    public GroupPresenter() {
    }

    @Override
    public void addGroup() {
        // Here the scheduler transformer is applied before bindToLife, the reverse of the order
        // used by most other methods in this class.
        NetWorkHttp.getApi().saveCircleGroup(mView.getCircleGroupId())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object obj) {
                        mView.addGroupSuccess();
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        // Concatenating with an empty string means a null message is shown as the
                        // text null rather than passed on as null.
                        mView.showFaild("" + errorMsg);
                    }
                });
    }

    @Override
    public void delCarCircle(int id) {
        // Errors are dropped here, so the view hears about a delete only when it succeeds.
        NetWorkHttp.getApi().delCirclrPost(id)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object obj) {
                        mView.delPostSuccess();
                    }

                    @Override
                    protected void showError(String errorMsg) {
                    }
                });
    }

    @Override
    public void shieldGroupOn(int id) {
        // Both handlers are empty: neither success nor failure of the shield request reaches the
        // view.
        NetWorkHttp.getApi().shieldGroupOn(id)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object obj) {

                    }

                    @Override
                    protected void showError(String errorMsg) {

                    }
                });
    }

    @Override
    public void shieldGroupOff(int id) {
        // Same shape as shieldGroupOn for the off direction, and the outcome is again not
        // reported.
        NetWorkHttp.getApi().shieldGroupOff(id)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object obj) {

                    }

                    @Override
                    protected void showError(String errorMsg) {

                    }
                });
    }

    @Override
    public void topGroupOn(int id) {
        // Pinning and unpinning both report through iTopOrNoSuccess, so the callback alone does
        // not say which state the group is now in, and failures report nothing.
        NetWorkHttp.getApi().topGroupOn(id)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object obj) {
                        mView.iTopOrNoSuccess();
                    }

                    @Override
                    protected void showError(String errorMsg) {

                    }
                });
    }

    @Override
    public void topGroupOff(int id) {
        NetWorkHttp.getApi().topGroupOff(id)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object obj) {
                        mView.iTopOrNoSuccess();
                    }

                    @Override
                    protected void showError(String errorMsg) {

                    }
                });
    }

    /**
     * Pages are fixed at 5 posts and currentPage is passed through unchanged; a failure goes to
     * requestFail rather than showFaild, and the error text is discarded.
     */
    @Override
    public void getGroupPost(int currentPage) {
        //获取群聊信息
        NetWorkHttp.getApi().getGroupInfo(mView.getCircleGroupId(), currentPage, 5)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<PostNewBean>() {
                    @Override
                    protected void onDone(PostNewBean bean) {
                        mView.getGroupPostSuccess(bean);
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        mView.requestFail();
                    }
                });
    }

    @Override
    public void saveThumbs(int id) {
        // Like and unlike requests send no callbacks, so the view gets no confirmation that the
        // change was saved or that it failed.
        NetWorkHttp.getApi().saveThumbs(id)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object bean) {

                    }

                    @Override
                    protected void showError(String errorMsg) {

                    }
                });
    }

    @Override
    public void delThumbs(int id) {
        NetWorkHttp.getApi().delThumbs(id)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object bean) {

                    }

                    @Override
                    protected void showError(String errorMsg) {

                    }
                });
    }

    @Override
    public void getCircleGroup() {
        // Failures are ignored here; only a successful load reaches getCircleGroup.
        NetWorkHttp.getApi().getCircleGroupSign(mView.getCircleGroupId())
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<GroupInfoBean>() {
                    @Override
                    protected void onDone(GroupInfoBean obj) {
                        mView.getCircleGroup(obj);
                    }

                    @Override
                    protected void showError(String errorMsg) {

                    }
                });
    }

    @Override
    public void exitGroup() {
        // Unlike several methods in this class, a failed exit shows the server message through
        // showFaild.
        NetWorkHttp.getApi().exitCircleGroup(mView.getCircleGroupId())
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object obj) {
                        mView.exitGroupSuccess();
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        mView.showFaild(errorMsg);
                    }
                });
    }

    @Override
    public void getCountNotRead() {
        NetWorkHttp.getApi().getCountNotRead(mView.getCircleGroupId())
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object obj) {
                        // The count arrives as an untyped object, so it is turned into text and
                        // parsed as a double before truncating to int; for example "3.0" becomes 3
                        // and "2.7" becomes 2.
                        String o = obj.toString().trim();
                        Log.e("countNot", (int) Double.parseDouble(o) + "---");
                        mView.requestNotReadSuccess((int) Double.parseDouble(o));
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        mView.showFaild(errorMsg);
                    }
                });
    }
}
