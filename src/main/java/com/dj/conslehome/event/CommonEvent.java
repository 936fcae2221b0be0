/*
 * Holds one event message: a tag string plus three spare strings and three ints, all settable. The
 * constructors fill only the tag, or the tag and A, which leaves the ints at 0 and the other
 * strings null.
 */
package com.dj.conslehome.event;

public class CommonEvent {
    /**
     * Subscribers branch on tag; OneFragment reacts to "refreshUserInfo" and posts "goToMine".
     */
    String tag;
    String A;
    String B;
    String C;
    int X;
    int Y;
    int Z;

    public CommonEvent() {
    }

    public CommonEvent(String tag) {
        this.tag = tag;
    }

    public CommonEvent(String tag, String A) {
        this.tag = tag;
        this.A = A;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getA() {
        return A;
    }

    public void setA(String A) {
        this.A = A;
    }

    public String getB() {
        return B;
    }

    public void setB(String B) {
        this.B = B;
    }

    public String getC() {
        return C;
    }

    public void setC(String C) {
        this.C = C;
    }

    public int getX() {
        return X;
    }

    public void setX(int X) {
        this.X = X;
    }

    public int getY() {
        return Y;
    }

    public void setY(int Y) {
        this.Y = Y;
    }

    public int getZ() {
        return Z;
    }

    public void setZ(int Z) {
        this.Z = Z;
    }
}
