package com.mob.secverify.login.impl.ctcc;

/**
 * Stand-in (carrier one-tap sign-in service, not served): the auth page's config. Nothing is
 * customised: no page animations (ah..an, ao..ar), no translucent status bar (as, at), no
 * close on background tap (aS).
 */
public class b {
    public boolean ah() { return false; }
    public boolean ai() { return false; }
    public boolean aj() { return false; }
    public boolean ak() { return false; }
    public boolean al() { return false; }
    public boolean am() { return false; }
    public boolean an() { return false; }
    public boolean as() { return false; }
    public boolean at() { return false; }
    public boolean aS() { return false; }
    public int ao() { return 0; }
    public int ap() { return 0; }
    public int aq() { return 0; }
    public int ar() { return 0; }
}
