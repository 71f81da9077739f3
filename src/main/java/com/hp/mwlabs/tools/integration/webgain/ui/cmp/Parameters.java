/*
 * Class with only an empty no-argument constructor and no state.
 */
package com.hp.mwlabs.tools.integration.webgain.ui.cmp;

public class Parameters {
    public Parameters() {
    }
}
