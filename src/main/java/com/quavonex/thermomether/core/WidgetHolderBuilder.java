/*
 * Generic chained setter builder for WidgetHolder; an unset list or value builds as null, and T is
 * fixed by the call to WidgetHolder.builder().
 */
package com.quavonex.thermomether.core;

import java.util.List;

import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Accessors(chain = true)
public class WidgetHolderBuilder<T> {
    private List<WidgetConf> widgetConfs;
    private T tempC;

    WidgetHolderBuilder() {
    }

    public WidgetHolder<T> build() {
        return new WidgetHolder<>(widgetConfs, tempC);
    }

    @Override
    public String toString() {
        return "WidgetHolder.WidgetHolderBuilder(widgetConfs=" + widgetConfs + ", tempC=" + tempC + ")";
    }
}
