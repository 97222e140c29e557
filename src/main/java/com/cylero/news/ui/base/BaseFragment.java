/*
 * Gives each fragment screen its Activity, a presenter of type T and bound views before its own
 * setup runs. The presenter is created before inflation, so initView may already use it. The
 * bindings are undone together with the view.
 */
package com.cylero.news.ui.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.nukc.stateview.StateView;

/**
 * Lays out provideContentViewId(), binds its views, then runs initView, initData and initListener.
 * A screen loads its data in loadData when it needs to, or in onResume.
 */
public abstract class BaseFragment<T> extends Fragment {

    protected Activity mActivity;
    protected T mPresenter;
    protected StateView mStateView;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        // createPresenter runs on every onCreateView, so a view that is created again gets a new
        // presenter.
        mPresenter = createPresenter();
        View view = inflater.inflate(provideContentViewId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the bound fields are released here rather than
        // when the fragment is destroyed.
        mUnbinder.unbind();
    }

    protected abstract T createPresenter();

    protected abstract int provideContentViewId();

    public abstract void initView(View view);

    public abstract void initData();

    public abstract void initListener();

    public abstract void loadData();
}
