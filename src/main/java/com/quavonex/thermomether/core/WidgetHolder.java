/*
 * Pairs a list of widget configurations with one value of type T named tempC; the list reference
 * is stored as passed, so later changes to that list show here.
 */
package com.quavonex.thermomether.core;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class WidgetHolder<T> {
    private List<WidgetConf> widgetConfs;
    private T tempC;

    WidgetHolder(List<WidgetConf> widgetConfs, T tempC) {
        this.widgetConfs = widgetConfs;
        this.tempC = tempC;
    }

    public static <T> WidgetHolderBuilder<T> builder() {
        return new WidgetHolderBuilder<>();
    }
}
