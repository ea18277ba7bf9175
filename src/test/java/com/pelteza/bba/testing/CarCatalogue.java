package com.pelteza.bba.testing;

import java.util.HashMap;
import java.util.Map;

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
            Map<String, Object> specs = new HashMap<>();
            specs.put("engineType", "B48");
            specs.put("gearBoxType", "8AT");
            specs.put("drivingType", "后驱");
            specs.put("volume", "2.0T");
            specs.put("engineModel", "直列四缸");
            specs.put("gearBoxModel", "ZF8HP");
            specs.put("chassis", "CLAR");
            specs.put("chassisModel", "G38");
            specs.put("oilInjection", "5.25");
            cars.addSpecs(bmw5, specs);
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

    /** A workshop car already bound to the user of that mobile. */
    public static CarRoutes.Car boundCar(String mobile, int miles) {
        CarRoutes.Car car = workshopCar(miles);
        install().cars.assign(car, install().userByMobile(mobile));
        return car;
    }

    private CarCatalogue() {
    }
}
