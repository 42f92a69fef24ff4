/*
 * Fragment base, marked deprecated, that adds the UiJumpInterface navigation helpers to the
 * usercenter BaseFragment. Every helper builds an explicit intent against getActivity(), so the
 * fragment must be attached when it is called. The forwardTo variants also finish the host
 * activity after starting the target. The result variants use the fragment's own
 * startActivityForResult, so the result arrives in this fragment's onActivityResult.
 */
package com.miremex.base.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.miremex.base.e_base.UiJumpInterface;
import com.miremex.library.LogUtils;

@Deprecated
public class BaseFragment extends com.miremex.base.usercenter.BaseFragment implements
		 UiJumpInterface {

	public BaseFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Logs the concrete subclass name when the fragment is created, and again once its view
		// exists.
		LogUtils.d(getClass().getSimpleName());
	}

	@Override
	public int getLayoutID() {
		return 0;
	}

	@Override
	public void onViewCreated(View view,
			@Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LogUtils.d(getClass().getSimpleName());
	}

	@Override
	public void overlay(Class<?> classObj) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.setClass(getActivity(), classObj);
        startActivity(intent);
	}

    /**
     * Same VIEW action and task-reset flag as overlay, but it waits for a result under
     * requestCode.
     */
    public void overlayForResult(Class<?> classObj,int requestCode){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.setClass(getActivity(), classObj);
        startActivityForResult(intent,requestCode);
    }

	@Override
	public void overlay(Class<?> classObj, Bundle params) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.setClass(getActivity(), classObj);
        intent.putExtras(params);
        startActivity(intent);
	}

	/**
	 * Starts the target with CLEAR_TOP, then finishes the host activity, so going back does not
	 * return to it.
	 */
	@Override
	public void forwardTo(Class<?> classObj) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), classObj);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
	}

	/**
	 * Same as the form above, but the bundle is copied into the intent extras first.
	 */
	@Override
	public void forwardTo(Class<?> classObj, Bundle params) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), classObj);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(params);
        startActivity(intent);
        getActivity().finish();
	}

	@Override
	public void startStardard(Class<?> classObj) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), classObj);
        startActivity(intent);
	}

	@Override
	public void startStardard(Class<?> classObj, Bundle params) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), classObj);
        intent.putExtras(params);
        startActivity(intent);
	}
	
	/**
	 * Plain explicit start that waits for a result; the bundle form below also copies the given
	 * extras into the intent.
	 */
	public void startStandardForResult(Class<?> classObj,int requestCode){
		Intent intent = new Intent();
		intent.setClass(getActivity(), classObj);
		startActivityForResult(intent, requestCode);
	}

	public void startStandardForResult(Class<?> classObj, Bundle params,int requestCode){
		Intent intent = new Intent();
		intent.setClass(getActivity(), classObj);
		intent.putExtras(params);
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
