/*
 * Presenter for a post detail screen. It loads a post, saves comments and replies, adds or removes
 * a thumb, and deletes a comment, each with one request on NetWorkHttp.getApi(). Each chain
 * applies the view's bindToLife transformer, then RxSchedulersHelper's default transformer, and
 * forwards success to a view callback. Both comment methods check the text before any network
 * call. mView must be attached first, since it supplies bindToLife and, for deletion, the id to
 * delete.
 */
package com.pelteza.bba.presenter.post;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.contract.PostDetailContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.view.group.bean.PostBean;

import javax.inject.Inject;

public class PostDetailPresenter extends BasePresenter<PostDetailContract.View> implements PostDetailContract.Presenter {

    @Inject
    public PostDetailPresenter() {
    }


    @Override
    public void getCirclePostInfo(int postId) {
        NetWorkHttp.getApi().getCirclePostInfo(postId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<PostBean.ListBean>() {
                    @Override
                    protected void onDone(PostBean.ListBean o) {
                        mView.getCirclePostSuccess(o);
                    }

                    // The base showStatus runs first, and then the same status code is passed to
                    // requestPostFail, so the view learns which status ended the load for this
                    // post.
                    @Override
                    public void showStatus(int code) {
                        super.showStatus(code);
                        mView.requestPostFail(code);
                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }

    @Override
    public void saveDiscuss(int postId, String discuss) {
        // Only null and the empty string are rejected. Whitespace-only text such as " " passes and
        // is sent. Rejected text produces showFaild with a fixed message and no request is made.
        if (discuss != null && !"".equals(discuss)) {
            NetWorkHttp.getApi().saveDiscuss(postId, discuss)
                    .compose(mView.bindToLife())
                    .compose(RxSchedulersHelper.defaultComposeRequest())
                    .subscribe(new HttpCallBack<Object>() {
                        @Override
                        protected void onDone(Object o) {
                            mView.saveDiscussSuccess();
                        }

                        @Override
                        protected void showError(String message) {
                        }
                    });
        } else {
            mView.showFaild("不能发送空内容");
        }

    }

    @Override
    public void saveDiscuss(int postId, String content, String replyTo, int parentId) {   //评论回复
        if (content != null && !"".equals(content)) {
            // The API takes parentId before replyTo, which is the reverse of this method's
            // parameter order; swapping them here would exchange the two values in the request.
            // Success ends in the same saveDiscussSuccess callback as a top-level comment.
            NetWorkHttp.getApi().saveDiscuss(postId, content, parentId, replyTo)
                    .compose(mView.bindToLife())
                    .compose(RxSchedulersHelper.defaultComposeRequest())
                    .subscribe(new HttpCallBack<Object>() {
                        @Override
                        protected void onDone(Object o) {
                            mView.saveDiscussSuccess();
                        }

                        @Override
                        protected void showError(String message) {
                        }
                    });
        } else {
            mView.showFaild("不能发送空内容");
        }
    }

    @Override
    public void saveThumbs(int postId) {
        // saveThumbs and delThumbs both end in thumbSuccess with no argument, so the view cannot
        // tell from the callback which request finished and must track that itself.
        NetWorkHttp.getApi().saveThumbs(postId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object o) {
                        mView.thumbSuccess();
                    }

                    @Override
                    protected void showError(String message) {
                    }
                });
    }



    @Override
    public void delThumbs(int postId) {
        NetWorkHttp.getApi().delThumbs(postId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object o) {
                        mView.thumbSuccess();
                    }

                    @Override
                    protected void showError(String message) {
                    }
                });
    }

    @Override
    public void delDiscuss() {
        // The id is read from the view through getDelId at call time, so the view must hold the id
        // of the comment to delete before delDiscuss runs.
        NetWorkHttp.getApi().delDiscuss(mView.getDelId())
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object o) {
                        mView.delDiscussSuccess();
                    }

                    @Override
                    protected void showError(String message) {
                    }
                });
    }
}
