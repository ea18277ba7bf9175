package com.pelteza.bba.bean;

/**
 * Answer holder of the detection screen; no member of it is read yet.
 */
public class AnswerBean {
}
