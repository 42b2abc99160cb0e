package com.selbeto.EXC.Entities;

/**
 * A server method to run and its parameters, carried in OpInfo.
 */
public class MethodInfo {
    private String Name;
    private Object[] Parameters;

    public MethodInfo(String name, Object[] parameters) {
        Name = name;
        Parameters = parameters;
    }
}
