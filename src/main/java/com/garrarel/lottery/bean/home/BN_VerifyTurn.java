/*
 * Holds a module name and an open flag; IsOpen stays false until setOpen is called.
 */
package com.garrarel.lottery.bean.home;

public class BN_VerifyTurn {
    private String Module;
    private boolean IsOpen;

    public String getModule() {
        return Module;
    }

    public void setModule(String module) {
        Module = module;
    }

    public boolean isOpen() {
        return IsOpen;
    }

    public void setOpen(boolean open) {
        IsOpen = open;
    }
}
