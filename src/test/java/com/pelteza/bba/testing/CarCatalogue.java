package com.pelteza.bba.testing;

import stubserver.BackendServer;
import stubserver.CarRoutes;

/**
 * The car catalogue and questionnaire the operator puts into the stand-in backend once for the
 * whole run (the backend outlives each test), and workshop-registered cars made on demand.
 */
public final class CarCatalogue {

    public static int benz;
    public static int benzC;
    public static int bmw5;
    public static int yearQuestion;
    public static int mileQuestion;
    public static int engineQuestion;
    private static int plates = 10000;

    public static synchronized BackendServer install() {
        BackendServer backend = TestBackend.start();
        if (benz == 0) {
            CarRoutes cars = backend.cars;
            benz = cars.addBrand("奔驰");
            benzC = cars.addStyle(benz, "C级", "C260L 2019款");
            cars.addColor(benzC, "白色", "WHITE", "#FFFFFF");
            cars.addColor(benzC, "黑色", "BLACK", "#000000");
            int bmw = cars.addBrand("宝马");
            bmw5 = cars.addStyle(bmw, "5系", "530Li 2020款");
            cars.addColor(bmw5, "蓝色", "BLUE", "#1E50A0");
            yearQuestion = cars.addQuestion("YEAR_MONTH_CHOICE", "购车年份", null);
            mileQuestion = cars.addQuestion("TEXT", "当前行驶里程", null);
            engineQuestion = cars.addQuestion("CHOICE", "发动机是否有异响", "A没有", "A没有", "B有");
            cars.addQuestion("CHOICE", "刹车时是否跑偏", "A没有", "A没有", "B有");
        }
        return backend;
    }

    /** A car a workshop registers: a new plate each call, VIN "LVIN" + the plate's digits. */
    public static synchronized CarRoutes.Car workshopCar(int miles) {
        int n = plates++;
        return install().cars.registerCar(bmw5, "京A" + n, "LVIN" + n, "BLUE", miles, 2016);
    }

    private CarCatalogue() {
    }
}
