/*
 * Serializable question record with the same field names as AloneBean, but with answer,
 * normalOrNot, normalValue, options, takePhotoOrNot and urgentValue typed Object instead of String
 * or boolean. Each accessor just stores or returns its field, and no Object value is converted.
 * Code that copies an ExampleBean into an AloneBean must cast or convert those fields, for example
 * turning a takePhotoOrNot held as a Boolean into the primitive boolean.
 */
package com.pelteza.bba.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization works only if the values assigned to the Object fields, and the list given to
 * setOptionsList, are serializable at run time.
 */
public class ExampleBean implements Serializable {

    private Object answer;
    private String description;
    private int id;
    private String mgtCreate;
    private String mgtModified;
    /**
     * Object-typed fields default to null, unlike the primitive id, priority, questionBaseId and
     * version, which default to 0.
     */
    private Object normalOrNot;
    private Object normalValue;
    private Object options;
    private Object pictureResourceId;
    private int priority;
    private int questionBaseId;
    private Object questionDetectionTempletId;
    /**
     * Typed Object, so an unset flag is null rather than false, and a reader must handle null
     * before treating it as a boolean.
     */
    private Object takePhotoOrNot;
    private Object toSystem;
    private String type;
    private Object typeDesc;
    private Object urgentValue;
    private int version;
    private List<String> optionsList;

    public Object getAnswer() {
        return answer;
    }

    public void setAnswer(Object answer) {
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

    public Object getNormalOrNot() {
        return normalOrNot;
    }

    public void setNormalOrNot(Object normalOrNot) {
        this.normalOrNot = normalOrNot;
    }

    public Object getNormalValue() {
        return normalValue;
    }

    public void setNormalValue(Object normalValue) {
        this.normalValue = normalValue;
    }

    public Object getOptions() {
        return options;
    }

    /**
     * Accepts any object and does not fill optionsList from the value passed.
     */
    public void setOptions(Object options) {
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
     * Uses a get prefix because the type is Object; JavaBeans introspection still reports the
     * property as takePhotoOrNot.
     */
    public Object getTakePhotoOrNot() {
        return takePhotoOrNot;
    }

    public void setTakePhotoOrNot(Object takePhotoOrNot) {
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

    public Object getUrgentValue() {
        return urgentValue;
    }

    public void setUrgentValue(Object urgentValue) {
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
     * Stores the caller's list reference without copying, so changes the caller makes afterwards
     * show through getOptionsList.
     */
    public void setOptionsList(List<String> optionsList) {
        this.optionsList = optionsList;
    }
}
