// Stand-in for the ViewAnimator library (florent37; not served on Maven Central): only the members this app calls.
package com.github.florent37.viewanimator;

public interface AnimationListener {

    interface Stop {
        void onStop();
    }
}
