/*
 * Presenter for CarFansContract.View that adds nothing beyond BasePresenter; its empty injectable
 * constructor lets Dagger create it.
 */
package com.pelteza.bba.presenter.main;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.contract.CarFansContract;

import javax.inject.Inject;

public class CarFanPresenter extends BasePresenter<CarFansContract.View> {

    @Inject
    public CarFanPresenter() {
    }
}
