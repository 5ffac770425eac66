/*
 * Calls onResumeAndVisiable once the fragment is both resumed and visible to the user, whichever
 * of onResume or setUserVisibleHint comes last.
 */
package com.zentavex.study.activity;

public class LazyLoadFragment extends BaseFragment {

    public boolean visibleToUser;
    public boolean resumed;

    @Override
    public void onResume() {
        resumed = true;
        if (visibleToUser && resumed) {
            onResumeAndVisiable();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Clearing the flag stops a visibility change while paused from firing the hook.
        resumed = false;
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        if (visibleToUser && resumed) {
            onResumeAndVisiable();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Empty hook for subclasses, which may run again each time both conditions become true.
     */
    public void onResumeAndVisiable() {

    }

}
