package com.selbeto.EXC.Entities;

/**
 * Activation values that a login may carry (clsLoginInfo.AuthParam).
 */
public class ActivationParameters {
}
