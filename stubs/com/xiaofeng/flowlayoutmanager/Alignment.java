// Stand-in for FlowLayoutManager (com.xiaofeng; not served on Maven Central): only the members this app calls.
package com.xiaofeng.flowlayoutmanager;

public enum Alignment {
    LEFT, RIGHT
}
