/*
 * Empty DepthContract presenter; its package-private injectable constructor is called by the
 * factory in the same package.
 */
package com.pelteza.bba.presenter.main;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.contract.DepthContract;

import javax.inject.Inject;

public class DeothPrestener extends BasePresenter<DepthContract.View> implements DepthContract.Presenter {

    @Inject
    DeothPrestener() {

    }
}
