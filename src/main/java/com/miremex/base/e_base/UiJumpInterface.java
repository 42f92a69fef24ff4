/*
 * Declares three ways to open a target class, each with and without a Bundle; it is marked
 * deprecated, so compilers warn on each use.
 */
package com.miremex.base.e_base;

import android.os.Bundle;

@Deprecated
public interface UiJumpInterface {

    public void startStardard(Class<?> target);

    public void startStardard(Class<?> target, Bundle bundle);

    public void forwardTo(Class<?> target);

    public void forwardTo(Class<?> target, Bundle bundle);

    public void overlay(Class<?> target);

    public void overlay(Class<?> target, Bundle bundle);

}
