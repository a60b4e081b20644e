// Stand-in for the Meigic MVP library (not served on Maven Central): only the members this app calls.
package org.webpartners.meigic.views;

public interface MeigicView {
}
