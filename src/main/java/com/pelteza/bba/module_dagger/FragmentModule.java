package com.pelteza.bba.module_dagger;

import androidx.fragment.app.Fragment;

import dagger.Module;

/**
 * Module of FragmentComponent. The fragment bindings come from the presenters' @Inject
 * constructors, so it provides nothing itself.
 */
@Module
public class FragmentModule {

    private Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        mFragment = fragment;
    }
}
