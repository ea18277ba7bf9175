package com.pelteza.bba.view.notReadMsg.bean;

/**
 * One unread interaction of circleCarOwner/getNotReadInteractionList (a like, comment or repost
 * of the user's post): who did it, their avatar path, the text (empty for a like) and when.
 */
public class MsgNoReadBean {

    private String interactionUserName;
    private String interactionUserResourceUrl;
    private String content;
    private String mgtCreate;

    public String getInteractionUserName() {
        return interactionUserName;
    }

    public String getInteractionUserResourceUrl() {
        return interactionUserResourceUrl;
    }

    public String getContent() {
        return content;
    }

    public String getMgtCreate() {
        return mgtCreate;
    }
}
