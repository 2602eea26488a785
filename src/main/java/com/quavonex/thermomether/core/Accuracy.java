/*
 * Accuracy levels whose factor is the fraction PhoneTemperatureDataHolder removes from a reading;
 * next climbs toward HIGH, and HIGH maps to itself.
 */
package com.quavonex.thermomether.core;

public enum Accuracy {
    LOW(0.11666667f), MEDIUM(0.1f), HIGH(0.05f);

    float factor;

    Accuracy(float factor) {
        this.factor = factor;
    }

    public Accuracy next() {
        if (this.equals(LOW)) return MEDIUM;
        return HIGH;
    }
}
