/*
 * Dagger factory for MyOrderPrestener: create returns one shared factory instance, while get and
 * newMyOrderPrestener each construct a fresh presenter with nothing injected.
 */
package com.pelteza.bba.presenter.main;

import dagger.internal.Factory;

public final class MyOrderPrestener_Factory implements Factory<MyOrderPrestener> {
  private static final MyOrderPrestener_Factory INSTANCE = new MyOrderPrestener_Factory();

  @Override
  public MyOrderPrestener get() {
    return new MyOrderPrestener();
  }

  public static Factory<MyOrderPrestener> create() {
    return INSTANCE;
  }

  public static MyOrderPrestener newMyOrderPrestener() {
    return new MyOrderPrestener();
  }
}
