/*
 * Gson target holding the current temperature and condition code.
 */
package com.quavonex.thermomether.weather;

import proguard.annotation.KeepClassMembers;

@KeepClassMembers
public class CurrentCondition {
    float temp;
    String code;
}
