package com.pelteza.bba.bean;

/**
 * One entry of vehicle/listCycleBaseImproveByCycleVariantId; nothing reads it yet.
 */
public class ListCycleBaseBean {
}
