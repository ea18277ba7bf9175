package com.pelteza.bba.bean;

/**
 * One entry of vehicleWithoutToken/showCarColor: colour name, colour key (e.g. "WHITE")
 * and the colour to paint in kwParam.
 */
public class CarColorBean {

    private KwParamBean kwParam;
    private String label;
    private String value;

    public CarColorBean(KwParamBean kwParam, String label, String value) {
        this.kwParam = kwParam;
        this.label = label;
        this.value = value;
    }

    public KwParamBean getKwParam() {
        return kwParam;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    /**
     * rgb is "#RRGGBB" text; it may be empty.
     */
    public static class KwParamBean {

        private String rgb;

        public KwParamBean(String rgb) {
            this.rgb = rgb;
        }

        public String getRgb() {
            return rgb;
        }
    }
}
