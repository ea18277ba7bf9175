package com.pelteza.bba.even;

/**
 * EventBus event posted by the car-friends list with the number of unread messages left, for the
 * unread badge of the main screen.
 */
public class DeleteFriends {

    public int unRead;

    public DeleteFriends(int unRead) {
        this.unRead = unRead;
    }

    public int getUnRead() {
        return unRead;
    }
}
