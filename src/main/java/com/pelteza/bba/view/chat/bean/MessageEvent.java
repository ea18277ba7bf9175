package com.pelteza.bba.view.chat.bean;

/**
 * EventBus event posted when a chat closes: the list position it was opened from.
 */
public class MessageEvent {

    private int position;

    public MessageEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
