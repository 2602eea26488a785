/*
 * Chained setter builder for WidgetConf; unset fields build as false and 0, and the
 * package-private constructor leaves WidgetConf.builder() as the entry point outside the package.
 */
package com.quavonex.thermomether.core;

import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Accessors(chain = true)
public class WidgetConfBuilder {
    private boolean external;
    private int id;

    WidgetConfBuilder() {
    }

    public WidgetConf build() {
        return new WidgetConf(external, id);
    }

    @Override
    public String toString() {
        return "WidgetConf.WidgetConfBuilder(external=" + external + ", id=" + id + ")";
    }
}
