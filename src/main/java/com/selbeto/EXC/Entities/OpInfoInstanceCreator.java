/*
 * Gson InstanceCreator that hands each OpInfo being deserialised a fresh instance made by the
 * no-argument constructor.
 */
package com.selbeto.EXC.Entities;

import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class OpInfoInstanceCreator implements InstanceCreator<OpInfo> {
    @Override
    public OpInfo createInstance(Type type) {
        return new OpInfo();
    }
}
