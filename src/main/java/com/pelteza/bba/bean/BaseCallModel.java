/*
 * Generic envelope pairing an int status and error object with data of type T.
 */
package com.pelteza.bba.bean;

public class BaseCallModel<T> {
    public int status;
    public T data;
    public Object errorInfo;
}
