package com.pelteza.bba.bean;

import com.google.gson.Gson;
import java.io.Serializable;

/**
 * One answer of the detection questionnaire. A list of these travels between screens as an
 * Intent extra and is sent as the body of the report request through the list's toString().
 * options holds "123" until the question is answered.
 */
public class UpLoadAnusBean implements Serializable {

    private String description;
    private int id;
    private String options;
    private int questionBaseId;
    private String type;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setQuestionBaseId(int questionBaseId) {
        this.questionBaseId = questionBaseId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * JSON of this answer, so that the list's toString() reads as a JSON array.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
