/* Stand-in for angcyo's DslTabLayoutConfig (com.angcyo.tablayout), which no registry serves. */
package com.angcyo.tablayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public class DslTabLayoutConfig {
    private Function4<Integer, List<Integer>, Boolean, Boolean, Unit> onSelectIndexChange;

    /** Told of each selection: the index before, the indexes selected, a reselect, a user tap. */
    public Function4<Integer, List<Integer>, Boolean, Boolean, Unit> getOnSelectIndexChange() {
        return onSelectIndexChange;
    }

    public void setOnSelectIndexChange(Function4<Integer, List<Integer>, Boolean, Boolean, Unit> onSelectIndexChange) {
        this.onSelectIndexChange = onSelectIndexChange;
    }
}
