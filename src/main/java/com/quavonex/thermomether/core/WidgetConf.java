/*
 * Per-widget settings, an id and an external flag, built through WidgetConfBuilder.
 */
package com.quavonex.thermomether.core;

import lombok.Getter;

@Getter
public class WidgetConf {
    private boolean external;
    private int id;

    WidgetConf(boolean external, int id) {
        this.external = external;
        this.id = id;
    }

    public static WidgetConfBuilder builder() {
        return new WidgetConfBuilder();
    }

}
