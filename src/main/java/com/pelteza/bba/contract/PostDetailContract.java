/*
 * Post detail contract for loading a post by id, commenting, replying, liking or unliking, and
 * deleting a comment. saveDiscuss is overloaded, and the four-argument form adds the reply
 * target's nick and id. delDiscuss takes no id; the view exposes one through getDelId.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.view.group.bean.PostBean;

public interface PostDetailContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getCirclePostInfo(int id);

        void saveDiscuss(int circlePostId, String s);

        void saveDiscuss(int deleteId, String attach, String replyMemberNick, int replyMemberId);

        void saveThumbs(int id);

        void delThumbs(int id);

        void delDiscuss();
    }

    interface View extends BaseContract.BaseView {

        void getCirclePostSuccess(PostBean.ListBean listBean);

        void saveDiscussSuccess();

        void thumbSuccess();

        void delDiscussSuccess();

        int getDelId();

        /**
         * The int type is the only detail the view receives about a failure.
         */
        void requestPostFail(int type);
    }

}
