/*
 * Lets a FragmentChangeListener, such as an IInCallFragmentManager implementation, register with
 * the presenter, and asks the presenter to refresh fragment components.
 */
package com.android.incallui.fragmentmanager;

/**************************************************************
 ** Description: the interface of InCallFragmentPresenter
 ***************************************************************/
public interface IInCallFragmentPresenter {
    void setFragmentChangeListener(
            InCallFragmentPresenter.FragmentChangeListener fragmentChangeListener);
    void refreshFragmentComponents();
}
