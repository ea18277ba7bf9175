/*
 * Contract for a pull-extended header or footer: content size, pull-offset callback and a settable
 * State.
 */
package com.pelteza.bba.widget;

public interface IExtendLayout {

    enum State {
        NONE, RESET, beyondListHeight, startShowList, arrivedListHeight
    }

    int getContentSize();

    void onPull(int scrollValue);

    void setState(State state);

    State getState();

}
