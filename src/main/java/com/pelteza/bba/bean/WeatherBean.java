package com.pelteza.bba.bean;

import java.util.List;

/**
 * Answer of vehicleWithoutToken/getWeatherInfo/{cityName}. Any value may be null.
 * weather_id holds two-digit weather codes ("00" sunny, "01" cloudy ...); the first one is shown.
 */
public class WeatherBean {

    private String temp;
    private String weather;
    private List<String> weather_id;
    private String aqi;
    private String quality;

    public String getTemp() {
        return temp;
    }

    public String getWeather() {
        return weather;
    }

    public List<String> getWeather_id() {
        return weather_id;
    }

    public String getAqi() {
        return aqi;
    }

    public String getQuality() {
        return quality;
    }
}
