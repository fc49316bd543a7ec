/*
 * Holds one integer constant, shared through a static field.
 */
package cn.com.mm.ui;

public final class R$integer {
    /**
     * Being a static final constant, callers inline this value when compiled.
     */
    public static final int ga_dispatchPeriod = 2131361792;
}
