/*
 * Extends the raw BaseCallModel and declares its own data list, hiding the inherited field.
 */
package com.pelteza.bba.bean;

import java.util.List;

public class BseCallModelTest extends BaseCallModel {
    public List<TaskListBean> data;
}
