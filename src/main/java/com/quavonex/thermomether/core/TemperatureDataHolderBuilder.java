/*
 * Chained setter builder that creates a RawReading; build passes the three temperatures in
 * minimum, current, maximum order, with any unset one as 0.0f.
 */
package com.quavonex.thermomether.core;

import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Accessors(chain = true)
public class TemperatureDataHolderBuilder {
    private float minTempC;
    private float curTempC;
    private float maxTempC;

    TemperatureDataHolderBuilder() {
    }

    public RawReading build() {
        return new RawReading(minTempC, curTempC, maxTempC);
    }

    @Override
    public String toString() {
        return "TemperatureDataHolder.TemperatureDataHolderBuilder(minTempC=" + minTempC + ", curTempC=" + curTempC
                + ", maxTempC=" + maxTempC + ")";
    }
}
