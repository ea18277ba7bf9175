/*
 * Declares the fragment graph that Dagger implements as DaggerFragmentComponent. Each inject
 * overload fills the presenter field of one fragment type.
 */
package com.pelteza.bba.component_dagger;

import com.pelteza.bba.module_dagger.FragmentModule;
import com.pelteza.bba.scope_dagger.PerFragment;
import com.pelteza.bba.tencent.IMConversationListFragment;
import com.pelteza.bba.view.main.fragment.HomeNewPageFragment;
import com.pelteza.bba.view.main.fragment.MineFragment;
import com.pelteza.bba.view.main.fragment.ServiceFragment;

import dagger.Component;

/**
 * The ApplicationComponent dependency makes the builder demand a component instance, which
 * DaggerFragmentComponent.Builder.build() enforces.
 */
@Component(dependencies = ApplicationComponent.class, modules = {FragmentModule.class})
@PerFragment
public interface FragmentComponent {

    // One overload per fragment that calls mFragmentComponent.inject(this).
    void inject(HomeNewPageFragment homeNewPageFragment);

    void inject(ServiceFragment serviceFragment);

    void inject(MineFragment mineFragment);

    void inject(IMConversationListFragment conversationListFragment);

}
