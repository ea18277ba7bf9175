/*
 * Sends the requests behind reposting a circle post, fetching an image upload token and checking
 * whether posting is allowed today. Each method reads its inputs from the view and reports back
 * through it. Each call is a single asynchronous request whose success goes to its own view
 * callback. requestQiNiuToken hands its token to the view's upImageQiNiu. In all three methods, a
 * failure hides the loading state before showing the error message.
 */
package com.pelteza.bba.presenter.forward;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.bean.ImageToken;
import com.pelteza.bba.contract.ForwardContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.view.send.bean.SendBodyBean;

import javax.inject.Inject;

public class ForwardPresenter extends BasePresenter<ForwardContract.View> implements ForwardContract.Presenter {

    @Inject
    public ForwardPresenter() {
    }

    @Override
    public void saveRepeatPost() {
        // The image list is copied into an Integer array sized to the list, so an empty list sends
        // an empty resource array.
        Integer[] uploadImageList = mView.getImageList().toArray(new Integer[mView.getImageList().size()]);
        int repeatCirclePostId = mView.getRepeatCirclePostId();

        SendBodyBean bodyBean = new SendBodyBean();
        bodyBean.setLocationAddress(mView.getLocationAddress());
        // An empty location array is sent as the text [], otherwise the first two elements are
        // joined, so elements a and b become [a,b].
        if (mView.getAddressLocation().length > 0) {
            bodyBean.setLocation("[" + mView.getAddressLocation()[0] +
                    "," + mView.getAddressLocation()[1] + "]");
        } else {
            bodyBean.setLocation("[]");
        }

        bodyBean.setContent(mView.getOneSelfContent());
        bodyBean.setCircleGroupId(mView.getCircleId());
        // The body always marks the post as a repeat; the id of the post being reposted is passed
        // separately as the first argument to saveRepeatPost.
        bodyBean.setRepeatOrNot(true);
        bodyBean.setResourceIdItem(uploadImageList);

        NetWorkHttp.getApi().saveRepeatPost(repeatCirclePostId, bodyBean)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object obj) {
                        mView.saveRepeatPostSuccess();
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        mView.hideLoading();
                        mView.showFaild(errorMsg);

                    }
                });
    }


    @Override
    public void requestQiNiuToken(String imagePath) {
        // The upload name is the last slash-separated segment of the path, so /sdcard/pics/a.jpg
        // gives a.jpg, and a path with no slash is used whole.
        String[] split = imagePath.split("/");
        String imageName = split[split.length - 1];
        NetWorkHttp.getApi().obtainQiNiuToken("service-pic", imageName)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<ImageToken>() {
                    @Override
                    protected void onDone(ImageToken bean) {
                        // The original path and the derived name go along with the token, so the
                        // view uploads that same file under that same name.
                        mView.upImageQiNiu(imagePath, bean, imageName);
                    }

                    @Override
                    protected void showError(String s) {
                        mView.hideLoading();
                        mView.showFaild(s);
                    }
                });
    }

    @Override
    public void validateCirclePost() {
        NetWorkHttp.getApi().validateCirclePost()
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Boolean>() {
                    @Override
                    protected void onDone(Boolean obj) {
                        if (obj) {
                            //当日不可发帖
                            mView.showFaild("您当日发帖次数超限，请明天再试");
                        } else {
                            //可以发帖
                            mView.validatePostSuccess();
                        }
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        mView.hideLoading();
                        mView.showFaild(errorMsg);
                    }
                });
    }
}
