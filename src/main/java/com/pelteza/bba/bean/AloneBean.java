/*
 * Mutable holder for one question record: each field has a plain getter and setter that stores or
 * returns the value as is, with no validation, defaults or derived state. It uses the same field
 * names as ExampleBean, but types answer, normalOrNot, normalValue, options and urgentValue as
 * String and takePhotoOrNot as boolean. Moving data between the two classes therefore needs
 * explicit casts or conversion for those fields.
 */
package com.pelteza.bba.bean;

import java.util.List;

public class AloneBean {
    private String answer;
    private String description;
    /**
     * Int fields such as id, priority and version start at 0, so an unset value can't be told from
     * an explicit 0.
     */
    private int id;
    private String mgtCreate;
    private String mgtModified;
    private String normalOrNot;
    private String normalValue;
    /**
     * The raw options string and optionsList are stored separately, and neither setter fills or
     * updates the other. Callers that change one must keep the other in step themselves.
     */
    private String options;
    /**
     * Object-typed fields accept any value, so readers must check the runtime type before casting.
     */
    private Object pictureResourceId;
    private int priority;
    private int questionBaseId;
    private Object questionDetectionTempletId;
    /**
     * Defaults to false when never set, so an unset flag reads the same as an explicit false.
     */
    private boolean takePhotoOrNot;
    private Object toSystem;
    private String type;
    private Object typeDesc;
    private String urgentValue;
    private int version;
    private List<String> optionsList;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMgtCreate() {
        return mgtCreate;
    }

    public void setMgtCreate(String mgtCreate) {
        this.mgtCreate = mgtCreate;
    }

    public String getMgtModified() {
        return mgtModified;
    }

    public void setMgtModified(String mgtModified) {
        this.mgtModified = mgtModified;
    }

    public String getNormalOrNot() {
        return normalOrNot;
    }

    public void setNormalOrNot(String normalOrNot) {
        this.normalOrNot = normalOrNot;
    }

    public String getNormalValue() {
        return normalValue;
    }

    public void setNormalValue(String normalValue) {
        this.normalValue = normalValue;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public Object getPictureResourceId() {
        return pictureResourceId;
    }

    public void setPictureResourceId(Object pictureResourceId) {
        this.pictureResourceId = pictureResourceId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getQuestionBaseId() {
        return questionBaseId;
    }

    public void setQuestionBaseId(int questionBaseId) {
        this.questionBaseId = questionBaseId;
    }

    public Object getQuestionDetectionTempletId() {
        return questionDetectionTempletId;
    }

    public void setQuestionDetectionTempletId(Object questionDetectionTempletId) {
        this.questionDetectionTempletId = questionDetectionTempletId;
    }

    /**
     * The is prefix makes JavaBeans introspection report this boolean as the property
     * takePhotoOrNot.
     */
    public boolean isTakePhotoOrNot() {
        return takePhotoOrNot;
    }

    public void setTakePhotoOrNot(boolean takePhotoOrNot) {
        this.takePhotoOrNot = takePhotoOrNot;
    }

    public Object getToSystem() {
        return toSystem;
    }

    public void setToSystem(Object toSystem) {
        this.toSystem = toSystem;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(Object typeDesc) {
        this.typeDesc = typeDesc;
    }

    public String getUrgentValue() {
        return urgentValue;
    }

    public void setUrgentValue(String urgentValue) {
        this.urgentValue = urgentValue;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<String> getOptionsList() {
        return optionsList;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getOptionsList.
     */
    public void setOptionsList(List<String> optionsList) {
        this.optionsList = optionsList;
    }
}
