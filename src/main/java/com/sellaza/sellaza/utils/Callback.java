/*
 * Marked deprecated. Every callback method is an empty default, so subclasses override only the
 * variants they use.
 */
package com.sellaza.sellaza.utils;

import java.util.ArrayList;

@Deprecated
public abstract class Callback {

    public void finish() {}

    public void finish(String string) {}

    public void finish(Object b) {}

    public void finish(ArrayList arrayList) {}

    public void error() {}

}
