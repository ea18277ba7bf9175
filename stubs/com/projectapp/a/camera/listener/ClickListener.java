/* Stand-in for the JCamera ClickListener (renamed package com.projectapp.a.camera): told when a button of the camera view is clicked. */
package com.projectapp.a.camera.listener;

public interface ClickListener {
    void onClick();
}
