/*
 * Empty marker interfaces, with BackBottom nested inside Three; since they have no methods, they
 * can act only as type tags.
 */
package com.sellaza.sellaza.utils;

public class StepFragment {

    public interface Zero {

    }

    public interface One {

    }

    public interface Two {

    }

    public interface Three {
        interface BackBottom {

        }
    }

    public interface Four {

    }

    public interface NoAction {

    }
}
