/*
 * Wires fragment injection. initialize builds one unscoped factory per presenter type, each with a
 * no-op members injector, and hands it to the generated MembersInjector of the fragment that needs
 * it. Each inject overload forwards to that injector. The builder must be given both a
 * FragmentModule and an ApplicationComponent before build(). ServiceFragment and MineFragment draw
 * from the same ServicePagePresenter factory, and IMConversationListFragment receives a
 * CarFanPresenter.
 */
package com.pelteza.bba.component_dagger;

import com.pelteza.bba.module_dagger.FragmentModule;
import com.pelteza.bba.presenter.main.CarFanPresenter;
import com.pelteza.bba.presenter.main.CarFanPresenter_Factory;
import com.pelteza.bba.presenter.main.HomePagePresenter;
import com.pelteza.bba.presenter.main.HomePagePresenter_Factory;
import com.pelteza.bba.presenter.main.ServicePagePresenter;
import com.pelteza.bba.presenter.main.ServicePagePresenter_Factory;
import com.pelteza.bba.tencent.IMConversationListFragment;
import com.pelteza.bba.tencent.IMConversationListFragment_MembersInjector;
import com.pelteza.bba.view.main.fragment.HomeNewPageFragment;
import com.pelteza.bba.view.main.fragment.HomeNewPageFragment_MembersInjector;
import com.pelteza.bba.view.main.fragment.MineFragment;
import com.pelteza.bba.view.main.fragment.MineFragment_MembersInjector;
import com.pelteza.bba.view.main.fragment.ServiceFragment;
import com.pelteza.bba.view.main.fragment.ServiceFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Object graph for one fragment. Presenters are never cached: every injection builds a new one.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Read only by the HomeNewPageFragment injector; the factory is not wrapped in DoubleCheck, so
   * it keeps no instance.
   */
  private Provider<HomePagePresenter> homePagePresenterProvider;

  private MembersInjector<HomeNewPageFragment> homeNewPageFragmentMembersInjector;

  /**
   * Shared by the ServiceFragment and MineFragment injectors; each injection still gets its own
   * ServicePagePresenter.
   */
  private Provider<ServicePagePresenter> servicePagePresenterProvider;

  private MembersInjector<ServiceFragment> serviceFragmentMembersInjector;

  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  private Provider<CarFanPresenter> carFanPresenterProvider;

  private MembersInjector<IMConversationListFragment> iMConversationListFragmentMembersInjector;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each presenter provider is assigned above the injector lines that read it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The noOp injector does nothing after construction, so the factory's get() returns the
    // freshly constructed presenter as it is.
    this.homePagePresenterProvider =
        HomePagePresenter_Factory.create(MembersInjectors.<HomePagePresenter>noOp());
    // The injector keeps the provider rather than a presenter and calls get() at each injection,
    // so every fragment instance gets its own presenter.
    this.homeNewPageFragmentMembersInjector =
        HomeNewPageFragment_MembersInjector.create(homePagePresenterProvider);
    this.servicePagePresenterProvider =
        ServicePagePresenter_Factory.create(MembersInjectors.<ServicePagePresenter>noOp());
    this.serviceFragmentMembersInjector =
        ServiceFragment_MembersInjector.create(servicePagePresenterProvider);
    // MineFragment has no presenter type of its own and is injected with a ServicePagePresenter.
    this.mineFragmentMembersInjector = MineFragment_MembersInjector.create(servicePagePresenterProvider);
    this.carFanPresenterProvider =
        CarFanPresenter_Factory.create(MembersInjectors.<CarFanPresenter>noOp());
    // The conversation list fragment is injected with a CarFanPresenter from this factory.
    this.iMConversationListFragmentMembersInjector =
        IMConversationListFragment_MembersInjector.create(carFanPresenterProvider);
  }

  @Override
  public void inject(HomeNewPageFragment homeNewPageFragment) {
    // Because the provider is unscoped, a second inject call on the same fragment replaces its
    // presenter with a newly built one.
    homeNewPageFragmentMembersInjector.injectMembers(homeNewPageFragment);
  }

  @Override
  public void inject(ServiceFragment serviceFragment) {
    serviceFragmentMembersInjector.injectMembers(serviceFragment);
  }

  @Override
  public void inject(MineFragment mineFragment) {
    mineFragmentMembersInjector.injectMembers(mineFragment);
  }

  @Override
  public void inject(IMConversationListFragment conversationListFragment) {
    iMConversationListFragmentMembersInjector.injectMembers(conversationListFragment);
  }

  /**
   * Both setters must be called before build().
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * The checks run in this order, so a builder missing both values reports FragmentModule first.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // checkNotNull rejects null at the setter with NullPointerException, before build() checks
      // for missing values.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
