package com.pelteza.bba.view.chatDetail.bean;

/**
 * Answer of circleMessage/getUserRelevanceByToCarOwnerUserId: whether the chat is pinned.
 */
public class ChatUserBean {

    private boolean top;

    public boolean isTop() {
        return top;
    }
}
